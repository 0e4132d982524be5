package org.a.a.a;

import java.io.IOException;

public class h extends s {

    private float a;
    private int c;

    @Override
    public void a(t context, q reader) throws IOException {

        this.a = reader.f();
        // fields that are not kept are read and discarded
        reader.a();
        reader.a();
        reader.a();
        reader.d();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        reader.a();
        c = reader.d();

        b = true;
    }

    public int a() {
        return c;
    }

}
