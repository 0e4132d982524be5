package org.a.a.a;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads the big-endian values of a font file held in memory.
 */
public class q {
    private final byte[] data;
    private int position;

    q(byte[] data) {
        this.data = data;
    }

    private int read() throws IOException {
        if (position >= data.length) {
            throw new EOFException();
        }
        return data[position++] & 0xff;
    }

    /** A signed 16-bit value. */
    public short a() throws IOException {
        return (short) d();
    }

    /** An unsigned 8-bit value. */
    public int c() throws IOException {
        return read();
    }

    /** An unsigned 16-bit value. */
    public int d() throws IOException {
        return (read() << 8) | read();
    }

    /** A 16.16 fixed-point value. */
    public float f() throws IOException {
        return (int) i() / 65536f;
    }

    /** An unsigned 32-bit value. */
    public long i() throws IOException {
        return ((long) d() << 16) | d();
    }

    /** A LONGDATETIME: seconds since 1904, as 64 bits. */
    public long j() throws IOException {
        return (i() << 32) | i();
    }

    /** A four-letter tag. */
    public String k() throws IOException {
        return new String(a(4), Charset.forName("US-ASCII"));
    }

    public byte[] a(int count) throws IOException {
        if (count < 0 || position + count > data.length) {
            throw new EOFException();
        }
        byte[] bytes = new byte[count];
        System.arraycopy(data, position, bytes, 0, count);
        position += count;
        return bytes;
    }

    public void a(long offset) throws IOException {
        if (offset < 0 || offset > data.length) {
            throw new EOFException();
        }
        position = (int) offset;
    }

    public long b() {
        return position;
    }
}
