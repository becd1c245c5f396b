/*
 * Turns one bitmap into another, which process returns.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.graphics.Bitmap;

public interface BitmapProcessor {

  public Bitmap process(Bitmap bitmap);

}
