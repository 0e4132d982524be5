package org.a.a.a;

import java.io.IOException;

public class j extends s {

    private long[] a;

    @Override
    public void a(t context, q reader) throws IOException {

        g head = context.e();
        int length = context.k();
        a = new long[length + 1];

        for (int i = 0; i < length + 1; i++) {
            if (head.a() == 0) {
                a[i] = reader.d() * 2;
            } else if (head.a() == 1) {
                a[i] = reader.i();
            } else {
                throw new IOException("Error:TTF.loca unknown offset format.");
            }
        }

        b = true;
    }

}
