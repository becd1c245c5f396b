/*
 * Base for output streams that wrap another stream: each close, flush and write call goes straight
 * to the wrapped stream, and subclasses override what they need and must supply finish().
 */
package com.xiaomi.gamecenter.standalone.model;

import java.io.IOException;
import java.io.OutputStream;

abstract class DelegatingOutputStream extends OutputStream {

    protected OutputStream out;

    public DelegatingOutputStream(OutputStream out) {
        // Rejecting null here lets every forwarding method below use the delegate without its own
        // null check.
        if (out == null) {
            throw new IllegalArgumentException("outputstream is null");
        }
        this.out = out;
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        this.out.write(oneByte);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.out.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        this.out.write(buffer, offset, count);
    }

    public abstract void finish();

}
