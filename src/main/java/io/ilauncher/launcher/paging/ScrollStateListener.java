/*
 * Receives scroll state changes; PageScroller passes true when cancelled and false when finished.
 */
package io.ilauncher.launcher.paging;

public interface ScrollStateListener
{
    void onScrollStateChanged(boolean released);
}
