// Stand-in for Google Play licensing (LVL), which no registry serves: the server-managed policy
// that the licence checker consults.
package com.google.android.b.a;

import android.content.Context;

public class t {
    final Context context;
    final a_2 obfuscator;

    public t(Context context, a_2 obfuscator) {
        this.context = context;
        this.obfuscator = obfuscator;
    }
}
