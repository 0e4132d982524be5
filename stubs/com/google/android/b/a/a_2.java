// Stand-in for Google Play licensing (LVL), which no registry serves: the obfuscator that would
// protect the cached licence response. This stand-in caches nothing, so it keeps only its inputs.
package com.google.android.b.a;

public class a_2 {
    final byte[] salt;
    final String applicationId;
    final String deviceId;

    public a_2(byte[] salt, String applicationId, String deviceId) {
        this.salt = salt;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
    }
}
