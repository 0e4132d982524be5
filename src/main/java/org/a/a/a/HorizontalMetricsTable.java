/*
 * Reads hmtx. numberOfHMetrics pairs of advance width and left side bearing come first, and only
 * the widths are kept. The left side bearings that follow are consumed without being stored.
 */
package org.a.a.a;

import java.io.IOException;

public class HorizontalMetricsTable extends TTFTable {

    private int[] advanceWidth;

    @Override
    public void read(TrueTypeFont context, TTFDataStream reader) throws IOException {

        int hmetrics = context.getHorizontalHeader().getNumberOfHMetrics();
        int numGlyphs = context.getNumberOfGlyphs();

        advanceWidth = new int[hmetrics];
        int offsetInBytes = 0;
        for (int i = 0; i < hmetrics; i++) {
            advanceWidth[i] = reader.readUnsignedShort();
            reader.readSignedShort();
            // Each pair is four bytes, counted so the loop below stays inside the table's length.
            offsetInBytes += 2+2;
        }

        // skip the remaining entries while they still fit in the table
        if (offsetInBytes < getLength()) {

            // Glyphs after the last full record carry only a 2-byte bearing: 100 glyphs with 90
            // records leaves 10. A negative difference falls back to numGlyphs.
            int number = numGlyphs - hmetrics;
            if (number < 0) {
                number = numGlyphs;
            }
            for (int i = 0; i < number; i++) {
                // Stops consuming at the table's end even when the count asks for more.
                if (offsetInBytes < getLength()) {
                    reader.readSignedShort();
                    offsetInBytes += 2;
                }
            }
        }

        initialized = true;
    }

}
