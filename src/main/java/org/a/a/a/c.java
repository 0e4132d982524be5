package org.a.a.a;

class c {

    final a_2 a;
    
    private final int b;
    private final int c;
    private final short d;
    private final int e;
    
    c(a_2 subtable, int checksum, int offset, short flags, int length) {
        this.a = subtable;
        this.b = checksum;
        this.c = offset;
        this.d = flags;
        this.e = length;
    }

    final int a() {
        return b;
    }

    final int b() {
        return c;
    }

    final short c() {
        return d;
    }

    final int d() {
        return e;
    }
    
}
