/*
 * Saves queued folder icons to the folders table on a background thread, one per run. Under the
 * folderIconCache lock it takes and removes the first entry, then reposts itself if more remain.
 * The save happens outside the lock; if the soft reference has been cleared, get() returns null
 * and saveFolderIcon skips it.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class FolderIconSaveTask implements Runnable {

    final LauncherDatabase owner;

    FolderIconSaveTask(LauncherDatabase database) {
        owner = database;
    }

    @Override
    public void run() {
        long folderId;
        SoftReference<Bitmap> reference;

        synchronized (owner.folderIconCache) {
            if (owner.folderIconCache.size() == 0) {
                return;
            }
            folderId = owner.folderIconCache.keyAt(0);
            reference = owner.folderIconCache.valueAt(0);
            owner.folderIconCache.removeAt(0);
            if (owner.folderIconCache.size() != 0) {
                App.postBackground(this);
            }
        }
        
        Bitmap bitmap = reference.get();
        owner.saveFolderIcon(folderId, bitmap);
    }
}
