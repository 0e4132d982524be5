/*
 * Stores queued app icons from LauncherDatabase.pendingIcons into the applications table, one per
 * background run. Under the map's lock it removes one entry (HashMap iteration order, so which one
 * is unspecified) and reposts itself while entries remain. cacheAppIcon posts the task only when
 * the map was empty, because a non-empty map already has a run queued. The bitmap is stored
 * outside the lock, and null or recycled bitmaps are dropped.
 */
package io.ilauncher.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.Map;

class IconSaveTask implements Runnable {

    final LauncherDatabase owner;

    IconSaveTask(LauncherDatabase database) {
        owner = database;
    }

    @Override
    public void run() {
        ComponentName componentName;
        BitmapHolder holder;
        
		//取出一个元素，如果取后不为空，继续作为后台任务
        synchronized (owner.pendingIcons) {
            if (owner.pendingIcons.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<ComponentName, BitmapHolder>> iter = owner.pendingIcons.entrySet().iterator();
            Map.Entry<ComponentName, BitmapHolder> entry = iter.next();
            componentName = entry.getKey();
            holder = entry.getValue();
            iter.remove();
            if (!owner.pendingIcons.isEmpty()) {
                App.postBackground(this);
            }
        }
        Bitmap bitmap = holder.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            owner.storeAppIcon(componentName.getPackageName(), componentName.getClassName(),
                    bitmap, holder.getSortKey());
        }
    }
}
