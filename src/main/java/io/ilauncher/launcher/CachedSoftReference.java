/*
 * Soft reference that also pins its referent strongly until clearStrong is called; only after that
 * can the value be collected under memory pressure.
 */
package io.ilauncher.launcher;

import java.lang.ref.SoftReference;

public class CachedSoftReference<T> extends SoftReference<T> {
    private T strongRef;

    public CachedSoftReference(T referent) {
        super(referent);
        strongRef = referent;
    }

    public void clearStrong() {
        strongRef = null;
    }

    @Override
    public T get() {
        // Once cleared, a successful get pins whatever the soft reference still holds, so the
        // referent is strongly held again.
        if (strongRef == null) {
            strongRef = super.get();
        }
        return strongRef;
    }

    /**
     * @return Defeat auto cache by retrieve value directly from {@link SoftReference}
     */
    public T getSoftReferent() {
        return super.get();
    }
}
