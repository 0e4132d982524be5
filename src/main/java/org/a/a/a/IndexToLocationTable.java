/*
 * Reads loca: numGlyphs + 1 offsets into glyf, so glyph i spans from offsets[i] up to offsets[i +
 * 1]. head and maxp must be read first.
 */
package org.a.a.a;

import java.io.IOException;

public class IndexToLocationTable extends TTFTable {

    private long[] offsets;

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {

        HeaderTable head = context.getHeader();
        int length = context.getNumberOfGlyphs();
        offsets = new long[length + 1];

        for (int i = 0; i < length + 1; i++) {
            if (head.getIndexToLocFormat() == 0) {
                // The short format stores half the offset, so a stored 0x0010 means byte 32.
                offsets[i] = reader.readUnsignedShort() * 2;
            } else if (head.getIndexToLocFormat() == 1) {
                offsets[i] = reader.readUnsignedInt();
            } else {
                throw new IOException("Error:TTF.loca unknown offset format.");
            }
        }

        initialized = true;
    }

}
