package org.a.a.a;

import java.io.IOException;

public class d extends s {

    @Override
    public void a(t context, q reader) throws IOException {

        reader.d(); // skipped
        int tableCount = reader.d();

        a_2[] subtables = new a_2[tableCount];

        for (int i = 0; i < tableCount; i++) {
            a_2 subtable = new a_2();
            subtable.a(reader);
            subtables[i] = subtable;
        }
        for (int i = 0; i < tableCount; i++) {
            subtables[i].a(this, context.k(), reader);
        }
        b = true;
    }

}
