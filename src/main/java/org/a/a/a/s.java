package org.a.a.a;

import java.io.IOException;

/**
 * A table of a TrueType font, as the table directory names it.
 */
public class s {
    /** Set once the table has been read. */
    protected boolean b;

    String tag;
    long checksum;
    long offset;
    long length;

    /** The table's length in bytes. */
    public long d() {
        return length;
    }

    /** Reads the table; the reader stands at its first byte. */
    public void a(t font, q reader) throws IOException {
        b = true;
    }
}
