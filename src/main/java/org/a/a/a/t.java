package org.a.a.a;

import java.util.HashMap;

/**
 * A TrueType font: its tables by tag.
 */
public class t {
    final HashMap<String, s> tables = new HashMap<String, s>();

    private s table(String tag) {
        return tables.get(tag);
    }

    /** The naming table, or null when the font has none. */
    public m b() {
        return (m) table("name");
    }

    /** The cmap table, or null. */
    public d c() {
        return (d) table("cmap");
    }

    public g e() {
        return (g) table("head");
    }

    public h f() {
        return (h) table("hhea");
    }

    public j h() {
        return (j) table("loca");
    }

    /** The number of glyphs, from maxp; 0 without one. */
    public int k() {
        k maxp = (k) table("maxp");
        return maxp == null ? 0 : maxp.a();
    }
}
