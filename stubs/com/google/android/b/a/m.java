// Stand-in for Google Play licensing (LVL), which no registry serves: the licence checker's callback.
package com.google.android.b.a;

public interface m {

    /** The licence server allowed the use, with the given reason. */
    void a(int reason);

    /** The licence server refused the use, with the given reason. */
    void b(int reason);

    /** The check itself failed, with the given error code. */
    void c(int errorCode);
}
