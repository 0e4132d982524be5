package org.a.a.a;

import java.io.IOException;

public class i extends s {

    private int[] a;

    @Override
    public void a(t context, q reader) throws IOException {

        int hmetrics = context.f().a();
        int numGlyphs = context.k();

        a = new int[hmetrics];
        int offsetInBytes = 0;
        for (int i = 0; i < hmetrics; i++) {
            a[i] = reader.d();
            reader.a();
            offsetInBytes += 2+2;
        }

        // skip the remaining entries while they still fit in the table
        if (offsetInBytes < d()) {

            int number = numGlyphs - hmetrics;
            if (number < 0) {
                number = numGlyphs;
            }
            for (int i = 0; i < number; i++) {
                if (offsetInBytes < d()) {
                    reader.a();
                    offsetInBytes += 2;
                }
            }
        }

        b = true;
    }

}
