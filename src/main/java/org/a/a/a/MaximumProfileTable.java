/*
 * Reads maxp to get numGlyphs, which hmtx, loca, cmap and glyf obtain through
 * TrueTypeFont.getNumberOfGlyphs. maxp must therefore be read before those tables, and a font
 * without maxp counts 0 glyphs.
 */
package org.a.a.a;

import java.io.IOException;

public class MaximumProfileTable extends TTFTable {

    private float version;
    private int numGlyphs;

    public int getNumGlyphs() {
        return numGlyphs;
    }

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {

        version = reader.read32Fixed();
        numGlyphs = reader.readUnsignedShort();

        // fields that are not kept are read and discarded
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();

        initialized = true;
    }

}
