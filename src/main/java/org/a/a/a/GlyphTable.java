/*
 * Reading glyf only keeps the reader, the loca table and the glyph count; no glyph outline is
 * decoded, and the glyphs map stays empty.
 */
package org.a.a.a;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlyphTable extends TTFTable {

    private TTFDataStream data;
    private IndexToLocationTable loca;
    private int numGlyphs;
    protected Map<Integer, Object> glyphs = new ConcurrentHashMap<Integer, Object>();

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {
        // Returns null unless loca was read first, or unless the font has no loca.
        loca = context.getIndexToLocation();
        numGlyphs = context.getNumberOfGlyphs();
        this.data = reader;
        initialized = true;
    }

}
