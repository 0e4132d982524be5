/*
 * Finishes a page switch for one PageContainer: it commits the pending page and clears it, then
 * replays any queued request, or compacts pages when flag bit 2 was set.
 */
package io.ilauncher.launcher.model;

class PendingSwitch implements Runnable {
    final PageContainer owner;

    PendingSwitch(PageContainer container) {
        owner = container;
    }

    @Override
    public void run() {
        owner.currentPage = owner.pendingPage;
        owner.pendingPage = -1;
        if (owner.queuedPage >= 0) {
            owner.setPendingPage(owner.queuedPage, owner.queuedFlags);
            owner.queuedPage = -1;
            owner.queuedFlags = 0;
        } else if ((owner.pendingFlags & 2) != 0) {
            owner.compactPages();
        }
    }
}
