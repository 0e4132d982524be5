/*
 * Keeps a free list of same-shaped bitmaps for reuse. acquire pops the last freed one or creates
 * one from the current width, height and config, and release gives it back only if it is
 * unrecycled and still matches that shape. Set the shape with reconfigure before acquiring.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class BitmapPool {
    private ArrayList<Bitmap> freeBitmaps = new ArrayList<>();
    /**
     * Weak keys drop unreleased bitmaps from the in-use count once they are collected.
     */
    private WeakHashMap<Bitmap, Object> inUse = new WeakHashMap<>();
    private int maxSize;
    private int width;
    private int height;
    private Bitmap.Config config;
    private PoolTrimmer trimmer;

    public void reconfigure(int w, int h, Bitmap.Config c) {
        // A shape change forgets both lists without recycling, so older bitmaps are rejected on
        // release.
        if (width != w || height != h || !c.equals(config)) {
            this.width = w;
            this.height = h;
            this.config = c;
            freeBitmaps.clear();
            inUse.clear();
        }
    }

    public void setMaxSize(int val) {
        this.maxSize = val;
        freeBitmaps.trimToSize();
        freeBitmaps.ensureCapacity(maxSize);
    }

    public Bitmap acquire() {
        // Reaching maxSize outstanding bitmaps only asks the trimmer to free some; acquire still
        // goes on and returns a bitmap.
        if (inUse.size() >= maxSize && trimmer != null) {
            trimmer.trim();
        }
        int size = this.freeBitmaps.size();
        Bitmap result;
        if (size == 0) {
            result = BitmapUtils.createBitmap(width, height, config);
        } else {
            result = this.freeBitmaps.remove(size - 1);
        }
        inUse.put(result, null);
        return result;
    }

    public void release(Bitmap b) {
        if (b != null) {
            inUse.remove(b);
            if (!b.isRecycled() && b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                freeBitmaps.add(b);
            }
        }
    }

    public void clear() {
        if (trimmer != null) {
            trimmer.trim();
        }
        for (Bitmap b : freeBitmaps) {
            b.recycle();
        }
        freeBitmaps.clear();
    }

    public void setTrimmer(PoolTrimmer trimmer) {
        this.trimmer = trimmer;
    }
}
