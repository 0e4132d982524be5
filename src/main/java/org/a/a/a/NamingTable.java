package org.a.a.a;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * The 'name' table: the font's family and subfamily (style) names. Windows names in UTF-16 are
 * preferred over Macintosh Roman ones, and English over other languages.
 */
public class NamingTable extends TTFTable {
    private String family;
    private String subfamily;
    private int familyRank = -1;
    private int subfamilyRank = -1;

    @Override
    public void read(TrueTypeFont font, TTFDataStream reader) throws IOException {
        long start = reader.getCurrentPosition();
        reader.readUnsignedShort();
        int count = reader.readUnsignedShort();
        long strings = start + reader.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            int platform = reader.readUnsignedShort();
            int encoding = reader.readUnsignedShort();
            int language = reader.readUnsignedShort();
            int nameId = reader.readUnsignedShort();
            int length = reader.readUnsignedShort();
            int offset = reader.readUnsignedShort();
            if (nameId != 1 && nameId != 2) {
                continue;
            }
            int rank = rank(platform, language);
            if (rank < 0 || rank <= (nameId == 1 ? familyRank : subfamilyRank)) {
                continue;
            }
            long next = reader.getCurrentPosition();
            reader.seek(strings + offset);
            byte[] bytes = reader.read(length);
            reader.seek(next);
            String name = new String(bytes, Charset.forName(platform == 1 ? "ISO-8859-1" : "UTF-16BE"));
            if (nameId == 1) {
                family = name;
                familyRank = rank;
            } else {
                subfamily = name;
                subfamilyRank = rank;
            }
        }
        initialized = true;
    }

    /** Windows English first, then any Windows or Unicode name, then Macintosh; -1 for others. */
    private static int rank(int platform, int language) {
        if (platform == 3) {
            return language == 0x409 ? 3 : 2;
        }
        if (platform == 0) {
            return 2;
        }
        return platform == 1 ? 1 : -1;
    }

    /** The family name, or null. */
    public String getFontFamily() {
        return family;
    }

    /** The subfamily (style) name, or null. */
    public String getFontSubFamily() {
        return subfamily;
    }
}
