package org.a.a.a;

import java.io.IOException;

public class g extends s {

    private float a;
    private int c;
    private short d;

    @Override
    public void a(t context, q reader) throws IOException {
        a = reader.f();
        // fields that are not kept are read and discarded
        reader.f();
        reader.i();
        reader.i();
        reader.d();
        c = reader.d();
        reader.j();
        reader.j();

        reader.a();
        reader.a();
        reader.a();
        reader.a();

        reader.d();
        reader.d();
        reader.a();
        d = reader.a();
        reader.a();

        b = true;
    }

    public short a() {
        return d;
    }
}
