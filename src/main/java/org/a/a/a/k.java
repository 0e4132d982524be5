package org.a.a.a;

import java.io.IOException;

public class k extends s {

    private float a;
    private int c;

    public int a() {
        return c;
    }

    @Override
    public void a(t context, q reader) throws IOException {

        a = reader.f();
        c = reader.d();

        // fields that are not kept are read and discarded
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();
        reader.d();

        b = true;
    }

}
