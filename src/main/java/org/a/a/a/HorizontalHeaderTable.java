/*
 * Reads the hhea table, keeping only its version and numberOfHMetrics. numberOfHMetrics is the
 * number of full advance-width records in hmtx, so hhea must be read before hmtx.
 */
package org.a.a.a;

import java.io.IOException;

public class HorizontalHeaderTable extends TTFTable {

    private float version;
    private int numberOfHMetrics;

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {

        this.version = reader.read32Fixed();
        // fields that are not kept are read and discarded
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readUnsignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        reader.readSignedShort();
        // Read at table offset 34: four bytes of version plus fifteen two-byte fields.
        numberOfHMetrics = reader.readUnsignedShort();

        initialized = true;
    }

    public int getNumberOfHMetrics() {
        return numberOfHMetrics;
    }

}
