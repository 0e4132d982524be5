package org.a.a.a;

import java.io.IOException;

/**
 * A table of a TrueType font, as the table directory names it.
 */
public class TTFTable {
    /** Set once the table has been read. */
    protected boolean initialized;

    String tag;
    long checksum;
    long offset;
    long length;

    /** The table's length in bytes. */
    public long getLength() {
        return length;
    }

    /** Reads the table; the reader stands at its first byte. */
    public void read(TrueTypeFont font, TTFDataStream reader) throws IOException {
        initialized = true;
    }
}
