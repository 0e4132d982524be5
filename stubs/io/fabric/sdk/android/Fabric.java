// Stand-in for Fabric, which no registry serves: it keeps the kits it is given and sends nothing
// anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric instance;

    final Context context;
    final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        instance = new Fabric(context.getApplicationContext(), kits);
        return instance;
    }
}
