/*
 * Callback that receives a scroll x position when a page may have been selected.
 */
package io.ilauncher.launcher.paging;

public interface PageSelectedListener {
    void onPageSelected(int i);
}
