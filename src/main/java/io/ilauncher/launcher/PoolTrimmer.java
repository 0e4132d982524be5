/*
 * Callback that BitmapPool invokes to free bitmaps when near capacity or clearing.
 */
package io.ilauncher.launcher;

public interface PoolTrimmer {
    void trim();
}
