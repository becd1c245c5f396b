/*
 * Output stream over a byte array buffer whose finish discards everything written so far.
 */
package com.xiaomi.gamecenter.standalone.model;

import java.io.ByteArrayOutputStream;

class ResettableByteStream extends DelegatingOutputStream {

  public ResettableByteStream(ByteArrayOutputStream out) {
    super(out);
  }

  @Override
  public void finish() {
    // The cast holds because the constructor accepts only a ByteArrayOutputStream.
    ByteArrayOutputStream bos = (ByteArrayOutputStream) out;
    bos.reset();
  }
}
