/*
 * Reads the cmap table. Every encoding record is read before any subtable, because initSubtable
 * seeks away from the record list. Each subtable is filtered by the glyph count from maxp, which
 * is read earlier.
 */
package org.a.a.a;

import java.io.IOException;

public class CmapTable extends TTFTable {

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {

        reader.readUnsignedShort(); // skipped
        int tableCount = reader.readUnsignedShort();

        CmapSubtable[] subtables = new CmapSubtable[tableCount];

        for (int i = 0; i < tableCount; i++) {
            CmapSubtable subtable = new CmapSubtable();
            subtable.initData(reader);
            subtables[i] = subtable;
        }
        // By now the reader has passed the whole record list, so each subtable seeks to its own
        // offset.
        for (int i = 0; i < tableCount; i++) {
            subtables[i].initSubtable(this, context.getNumberOfGlyphs(), reader);
        }
        initialized = true;
    }

}
