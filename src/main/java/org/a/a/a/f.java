package org.a.a.a;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class f extends s {

    private q c;
    private j d;
    private int e;
    protected Map<Integer, Object> a = new ConcurrentHashMap<Integer, Object>();

    @Override
    public void a(t context, q reader) throws IOException {
        d = context.h();
        e = context.k();
        this.c = reader;
        b = true;
    }

}
