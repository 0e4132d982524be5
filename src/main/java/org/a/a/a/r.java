package org.a.a.a;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Parses a TrueType font file: the table directory, then the tables it knows.
 */
public class r {
    /** Tables in the order they are read, since some need others read first. */
    private static final String[] ORDER = {"head", "hhea", "maxp", "name", "hmtx", "loca", "cmap", "glyf"};

    public t a(File file) throws IOException {
        q reader = new q(Files.readAllBytes(file.toPath()));
        long version = reader.i();
        // 1.0 for TrueType outlines, 'true' for Apple's TrueType fonts, 'OTTO' for CFF outlines.
        if (version != 0x00010000L && version != 0x74727565L && version != 0x4f54544fL) {
            throw new IOException("Not a TrueType font");
        }
        int count = reader.d();
        reader.d();
        reader.d();
        reader.d();
        t font = new t();
        for (int i = 0; i < count; i++) {
            String tag = reader.k();
            s table = create(tag);
            table.tag = tag;
            table.checksum = reader.i();
            table.offset = reader.i();
            table.length = reader.i();
            font.tables.put(tag, table);
        }
        if (font.e() == null) {
            throw new IOException("The font has no head table");
        }
        for (String tag : ORDER) {
            s table = font.tables.get(tag);
            if (table != null) {
                reader.a(table.offset);
                table.a(font, reader);
            }
        }
        return font;
    }

    private static s create(String tag) {
        switch (tag) {
            case "cmap": return new d();
            case "glyf": return new f();
            case "head": return new g();
            case "hhea": return new h();
            case "hmtx": return new i();
            case "loca": return new j();
            case "maxp": return new k();
            case "name": return new m();
            default: return new e();
        }
    }
}
