package org.a.a.a;

import java.util.HashMap;

/**
 * A TrueType font: its tables by tag.
 */
public class TrueTypeFont {
    final HashMap<String, TTFTable> tables = new HashMap<String, TTFTable>();

    private TTFTable table(String tag) {
        return tables.get(tag);
    }

    /** The naming table, or null when the font has none. */
    public NamingTable getNaming() {
        return (NamingTable) table("name");
    }

    /** The cmap table, or null. */
    public CmapTable getCmap() {
        return (CmapTable) table("cmap");
    }

    public HeaderTable getHeader() {
        return (HeaderTable) table("head");
    }

    public HorizontalHeaderTable getHorizontalHeader() {
        return (HorizontalHeaderTable) table("hhea");
    }

    public IndexToLocationTable getIndexToLocation() {
        return (IndexToLocationTable) table("loca");
    }

    /** The number of glyphs, from maxp; 0 without one. */
    public int getNumberOfGlyphs() {
        MaximumProfileTable maxp = (MaximumProfileTable) table("maxp");
        return maxp == null ? 0 : maxp.getNumGlyphs();
    }
}
