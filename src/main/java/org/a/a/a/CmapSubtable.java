/*
 * Reads one cmap encoding subtable into a map from character code to glyph id. CmapTable first
 * calls initData on every record in the header, then calls initSubtable on each. initSubtable
 * seeks to the cmap offset plus the record's offset and decodes the subtable by its format. put
 * drops glyph 0 and any id not below numGlyphs, so getGlyphId returns 0 both for codes never
 * mapped and for codes filtered out.
 */
package org.a.a.a;

import java.io.IOException;
import java.util.HashMap;

/**
 * One subtable of the cmap table: how one platform's character codes map to glyphs. Formats 0,
 * 4, 6 and 12 are read; others keep an empty mapping.
 */
public class CmapSubtable {
    /**
     * platformId and encodingId are only stored from the record; initSubtable does not consult
     * them.
     */
    private int platformId;
    private int encodingId;
    /**
     * Measured from the start of the cmap table, not from the start of the file, which is why
     * initSubtable adds cmap.offset.
     */
    private long subtableOffset;
    /**
     * Keys are character codes; every stored value is between 1 and numGlyphs - 1.
     */
    final HashMap<Integer, Integer> glyphs = new HashMap<Integer, Integer>();

    /** Reads the subtable's record in the cmap header. */
    public void initData(TTFDataStream reader) throws IOException {
        platformId = reader.readUnsignedShort();
        encodingId = reader.readUnsignedShort();
        subtableOffset = reader.readUnsignedInt();
    }

    /** Reads the mapping; glyph ids at or past numGlyphs are dropped. */
    public void initSubtable(CmapTable cmap, int numGlyphs, TTFDataStream reader) throws IOException {
        reader.seek(cmap.offset + subtableOffset);
        int format = reader.readUnsignedShort();
        if (format == 0) {
            // Skips the length and language fields; format 0 then holds exactly 256 one-byte glyph
            // ids, one for each code from 0 to 255.
            reader.readUnsignedShort();
            reader.readUnsignedShort();
            for (int code = 0; code < 256; code++) {
                put(code, reader.readUnsignedByte(), numGlyphs);
            }
        } else if (format == 4) {
            reader.readUnsignedShort();
            reader.readUnsignedShort();
            // The header stores twice the segment count, so a stored 8 gives 4 segments; the three
            // search-helper fields that follow are skipped.
            int segments = reader.readUnsignedShort() / 2;
            reader.readUnsignedShort();
            reader.readUnsignedShort();
            reader.readUnsignedShort();
            int[] ends = new int[segments];
            for (int i = 0; i < segments; i++) {
                ends[i] = reader.readUnsignedShort();
            }
            // A reserved pad that sits between the end codes and the start codes.
            reader.readUnsignedShort();
            int[] starts = new int[segments];
            for (int i = 0; i < segments; i++) {
                starts[i] = reader.readUnsignedShort();
            }
            int[] deltas = new int[segments];
            for (int i = 0; i < segments; i++) {
                deltas[i] = reader.readSignedShort();
            }
            // Kept because each range offset counts from its own slot in this array.
            long rangeOffsetsStart = reader.getCurrentPosition();
            int[] rangeOffsets = new int[segments];
            for (int i = 0; i < segments; i++) {
                rangeOffsets[i] = reader.readUnsignedShort();
            }
            for (int i = 0; i < segments; i++) {
                // Code 0xffff closes the last segment and is never mapped; the check also stops
                // code from passing 0xffff.
                for (int code = starts[i]; code <= ends[i] && code != 0xffff; code++) {
                    int glyph;
                    if (rangeOffsets[i] == 0) {
                        // The delta is added modulo 65536: code 10 with delta -20 gives -10, which
                        // the mask turns into 65526.
                        glyph = (code + deltas[i]) & 0xffff;
                    } else {
                        // The glyph id sits at the slot of rangeOffsets[i], plus that slot's
                        // value, plus two bytes for each code past the start. For i = 1,
                        // rangeOffsets[1] = 6 and a code 3 past the start, the address is
                        // rangeOffsetsStart + 2 + 6 + 6.
                        reader.seek(rangeOffsetsStart + i * 2 + rangeOffsets[i] + (code - starts[i]) * 2);
                        glyph = reader.readUnsignedShort();
                        // A 0 read from the glyph array means the glyph is missing and stays 0;
                        // only nonzero ids get the delta.
                        if (glyph != 0) {
                            glyph = (glyph + deltas[i]) & 0xffff;
                        }
                    }
                    put(code, glyph, numGlyphs);
                }
            }
        } else if (format == 6) {
            reader.readUnsignedShort();
            reader.readUnsignedShort();
            // Format 6 maps count consecutive codes, starting at first, each to one glyph id.
            int first = reader.readUnsignedShort();
            int count = reader.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                put(first + i, reader.readUnsignedShort(), numGlyphs);
            }
        } else if (format == 12) {
            reader.readUnsignedShort();
            // After a reserved short come a 32-bit length and a 32-bit language, then the number
            // of groups.
            reader.readUnsignedInt();
            reader.readUnsignedInt();
            long groups = reader.readUnsignedInt();
            for (long i = 0; i < groups; i++) {
                long start = reader.readUnsignedInt();
                long end = reader.readUnsignedInt();
                long glyph = reader.readUnsignedInt();
                for (long code = start; code <= end; code++) {
                    // Inside a group, glyph ids rise with the code: a group starting at 0x4E00
                    // with glyph 100 maps 0x4E01 to 101.
                    put((int) code, (int) (glyph + code - start), numGlyphs);
                }
            }
        }
    }

    /**
     * If numGlyphs is 0, nothing is ever stored and every lookup returns 0.
     */
    private void put(int code, int glyph, int numGlyphs) {
        if (glyph != 0 && glyph < numGlyphs) {
            glyphs.put(code, glyph);
        }
    }

    /** The glyph for a character code, or 0 (the missing glyph). */
    public int getGlyphId(int code) {
        Integer glyph = glyphs.get(code);
        return glyph == null ? 0 : glyph;
    }
}
