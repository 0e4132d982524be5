// Stand-in for Google Play licensing (LVL), which no registry serves: the licence checker. There
// is no licence server here, so every check is refused.
package com.google.android.b.a;

import android.content.Context;

public class i {
    /** The policy's "not licensed" reason. */
    private static final int NOT_LICENSED = 0x0231;

    final Context context;
    final t policy;
    final String publicKey;

    public i(Context context, t policy, String publicKey) {
        this.context = context;
        this.policy = policy;
        this.publicKey = publicKey;
    }

    /** Checks the licence: the answer is always a refusal. */
    public void a(m callback) {
        callback.b(NOT_LICENSED);
    }
}
