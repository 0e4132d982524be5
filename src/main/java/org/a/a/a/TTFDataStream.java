package org.a.a.a;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads the big-endian values of a font file held in memory.
 */
public class TTFDataStream {
    private final byte[] data;
    private int position;

    TTFDataStream(byte[] data) {
        this.data = data;
    }

    private int read() throws IOException {
        if (position >= data.length) {
            throw new EOFException();
        }
        return data[position++] & 0xff;
    }

    /** A signed 16-bit value. */
    public short readSignedShort() throws IOException {
        return (short) readUnsignedShort();
    }

    /** An unsigned 8-bit value. */
    public int readUnsignedByte() throws IOException {
        return read();
    }

    /** An unsigned 16-bit value. */
    public int readUnsignedShort() throws IOException {
        return (read() << 8) | read();
    }

    /** A 16.16 fixed-point value. */
    public float read32Fixed() throws IOException {
        return (int) readUnsignedInt() / 65536f;
    }

    /** An unsigned 32-bit value. */
    public long readUnsignedInt() throws IOException {
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    /** A LONGDATETIME: seconds since 1904, as 64 bits. */
    public long readLongDateTime() throws IOException {
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    /** A four-letter tag. */
    public String readTag() throws IOException {
        return new String(read(4), Charset.forName("US-ASCII"));
    }

    public byte[] read(int count) throws IOException {
        if (count < 0 || position + count > data.length) {
            throw new EOFException();
        }
        byte[] bytes = new byte[count];
        System.arraycopy(data, position, bytes, 0, count);
        position += count;
        return bytes;
    }

    public void seek(long offset) throws IOException {
        if (offset < 0 || offset > data.length) {
            throw new EOFException();
        }
        position = (int) offset;
    }

    public long getCurrentPosition() {
        return position;
    }
}
