/*
 * Loads a whole font file into memory and builds a TrueTypeFont from it. parse checks the version,
 * then reads the table directory into the font's map, creating a typed table for each known tag
 * and an UnknownTable for any other. It then reads the known tables in ORDER, seeking to each
 * one's offset first. Tables missing from the file are skipped, so the font's getters return null
 * for them, or 0 glyphs without maxp.
 */
package org.a.a.a;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Parses a TrueType font file: the table directory, then the tables it knows.
 */
public class TTFParser {
    /** Tables in the order they are read, since some need others read first. */
    private static final String[] ORDER = {"head", "hhea", "maxp", "name", "hmtx", "loca", "cmap", "glyf"};

    public TrueTypeFont parse(File file) throws IOException {
        TTFDataStream reader = new TTFDataStream(Files.readAllBytes(file.toPath()));
        long version = reader.readUnsignedInt();
        // 1.0 for TrueType outlines, 'true' for Apple's TrueType fonts, 'OTTO' for CFF outlines.
        if (version != 0x00010000L && version != 0x74727565L && version != 0x4f54544fL) {
            throw new IOException("Not a TrueType font");
        }
        int count = reader.readUnsignedShort();
        // searchRange, entrySelector and rangeShift only speed up lookups in the directory, so
        // they are skipped.
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        TrueTypeFont font = new TrueTypeFont();
        // Each directory entry takes 16 bytes: tag, checksum, offset and length. A repeated tag
        // replaces the earlier entry in the map.
        for (int i = 0; i < count; i++) {
            String tag = reader.readTag();
            TTFTable table = create(tag);
            table.tag = tag;
            table.checksum = reader.readUnsignedInt();
            table.offset = reader.readUnsignedInt();
            table.length = reader.readUnsignedInt();
            font.tables.put(tag, table);
        }
        // Checked before any table is read; loca depends on head for its offset format.
        if (font.getHeader() == null) {
            throw new IOException("The font has no head table");
        }
        for (String tag : ORDER) {
            TTFTable table = font.tables.get(tag);
            if (table != null) {
                // Table offsets count from the start of the file, so the order of entries in the
                // directory does not matter.
                reader.seek(table.offset);
                table.read(font, reader);
            }
        }
        return font;
    }

    private static TTFTable create(String tag) {
        switch (tag) {
            case "cmap": return new CmapTable();
            case "glyf": return new GlyphTable();
            case "head": return new HeaderTable();
            case "hhea": return new HorizontalHeaderTable();
            case "hmtx": return new HorizontalMetricsTable();
            case "loca": return new IndexToLocationTable();
            case "maxp": return new MaximumProfileTable();
            case "name": return new NamingTable();
            default: return new UnknownTable();
        }
    }
}
