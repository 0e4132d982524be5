/*
 * Reads the head table and keeps the version, flags and indexToLocFormat. IndexToLocationTable
 * needs indexToLocFormat to choose its offset size, so head has to be read before loca.
 */
package org.a.a.a;

import java.io.IOException;

public class HeaderTable extends TTFTable {

    private float version;
    private int flags;
    private short indexToLocFormat;

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {
        version = reader.read32Fixed();
        // fields that are not kept are read and discarded
        reader.read32Fixed();
        reader.readUnsignedInt();
        reader.readUnsignedInt();
        reader.readUnsignedShort();
        flags = reader.readUnsignedShort();
        reader.readLongDateTime();
        reader.readLongDateTime();

        // The four bounding-box values, skipped.
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();

        // The reader skips two unsigned 16-bit fields, then one signed 16-bit field.
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readSignedShort();
        // 0 means loca holds 16-bit offsets stored halved, and 1 means 32-bit offsets;
        // IndexToLocationTable throws for any other value.
        indexToLocFormat = reader.readSignedShort();
        reader.readSignedShort();

        initialized = true;
    }

    public short getIndexToLocFormat() {
        return indexToLocFormat;
    }
}
