package io.ilauncher.launcher;

import android.graphics.Bitmap;

/**
 * A wrapper of <code>Bitmap</code> to hold mapping to the <code>Bitmap</code>
 * for fast access.
 *
 */
public class BitmapHolder {

    /**
     * getBitmap reads the soft referent of this reference.
     */
    private final CachedSoftReference<Bitmap> bitmap;
    private final int sortKey;

    public BitmapHolder(Bitmap bitmap, boolean retainStrong, int sortKey) {
        this.bitmap = new CachedSoftReference<Bitmap>(bitmap);
        // Without retainStrong, clearStrong runs at once, so only the soft referent keeps the
        // bitmap.
        if (!retainStrong) {
            this.bitmap.clearStrong();
        }
        this.sortKey = sortKey;
    }

    public int getSortKey() {
        return sortKey;
    }

    public Bitmap getBitmap() {
        return bitmap.getSoftReferent();
    }
}
