/*
 * Holds a launcher item identified by a 64-bit id, whose intent is rebuilt from a marshalled
 * Parcel byte array. Equality and hashing use only that id. The component lookups never match.
 */
package io.ilauncher.launcher.model;

import android.content.Intent;
import android.os.Parcel;

/**
 * Launcher item whose intent is restored from parcelled bytes.
 */
public class IntentItem extends LauncherItem {
    public long itemId = -1;

    public int hashCode() {
        // XORs the high 32 bits into the low 32 bits, so ids that differ only in their upper half
        // still hash differently.
        return (int) ((int) itemId ^ (itemId >>> 32));
    }

    public boolean equals(Object o) {
        return this == o || o instanceof IntentItem && itemId == ((IntentItem) o).itemId;
    }

    @Override
    public boolean matchesComponent(String pkgName, String className) {
        // Always false, so component searches never match this item.
        return false;
    }

    @Override
    public String getComponentPackage() {
        return "";
    }

    @Override
    public String getComponentClass() {
        return "";
    }

    public void restoreFromBytes(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before reading.
            parcel.setDataPosition(0);
            // Unparcelling may fail; fall back to no intent
            try {
                intent = Intent.CREATOR.createFromParcel(parcel);
            } catch (Throwable t) {
                intent = null;
            }
        } finally {
            // In finally, so the Parcel goes back to the pool on both the success and the failure
            // path.
            parcel.recycle();
        }
    }
}
