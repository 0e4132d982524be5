package org.a.a.a;

import java.io.IOException;
import java.util.HashMap;

/**
 * One subtable of the cmap table: how one platform's character codes map to glyphs. Formats 0,
 * 4, 6 and 12 are read; others keep an empty mapping.
 */
public class a_2 {
    private int platformId;
    private int encodingId;
    private long subtableOffset;
    final HashMap<Integer, Integer> glyphs = new HashMap<Integer, Integer>();

    /** Reads the subtable's record in the cmap header. */
    public void a(q reader) throws IOException {
        platformId = reader.d();
        encodingId = reader.d();
        subtableOffset = reader.i();
    }

    /** Reads the mapping; glyph ids at or past numGlyphs are dropped. */
    public void a(d cmap, int numGlyphs, q reader) throws IOException {
        reader.a(cmap.offset + subtableOffset);
        int format = reader.d();
        if (format == 0) {
            reader.d();
            reader.d();
            for (int code = 0; code < 256; code++) {
                put(code, reader.c(), numGlyphs);
            }
        } else if (format == 4) {
            reader.d();
            reader.d();
            int segments = reader.d() / 2;
            reader.d();
            reader.d();
            reader.d();
            int[] ends = new int[segments];
            for (int i = 0; i < segments; i++) {
                ends[i] = reader.d();
            }
            reader.d();
            int[] starts = new int[segments];
            for (int i = 0; i < segments; i++) {
                starts[i] = reader.d();
            }
            int[] deltas = new int[segments];
            for (int i = 0; i < segments; i++) {
                deltas[i] = reader.a();
            }
            long rangeOffsetsStart = reader.b();
            int[] rangeOffsets = new int[segments];
            for (int i = 0; i < segments; i++) {
                rangeOffsets[i] = reader.d();
            }
            for (int i = 0; i < segments; i++) {
                for (int code = starts[i]; code <= ends[i] && code != 0xffff; code++) {
                    int glyph;
                    if (rangeOffsets[i] == 0) {
                        glyph = (code + deltas[i]) & 0xffff;
                    } else {
                        reader.a(rangeOffsetsStart + i * 2 + rangeOffsets[i] + (code - starts[i]) * 2);
                        glyph = reader.d();
                        if (glyph != 0) {
                            glyph = (glyph + deltas[i]) & 0xffff;
                        }
                    }
                    put(code, glyph, numGlyphs);
                }
            }
        } else if (format == 6) {
            reader.d();
            reader.d();
            int first = reader.d();
            int count = reader.d();
            for (int i = 0; i < count; i++) {
                put(first + i, reader.d(), numGlyphs);
            }
        } else if (format == 12) {
            reader.d();
            reader.i();
            reader.i();
            long groups = reader.i();
            for (long i = 0; i < groups; i++) {
                long start = reader.i();
                long end = reader.i();
                long glyph = reader.i();
                for (long code = start; code <= end; code++) {
                    put((int) code, (int) (glyph + code - start), numGlyphs);
                }
            }
        }
    }

    private void put(int code, int glyph, int numGlyphs) {
        if (glyph != 0 && glyph < numGlyphs) {
            glyphs.put(code, glyph);
        }
    }

    /** The glyph for a character code, or 0 (the missing glyph). */
    public int a(int code) {
        Integer glyph = glyphs.get(code);
        return glyph == null ? 0 : glyph;
    }
}
