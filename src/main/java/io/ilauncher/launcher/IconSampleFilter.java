/*
 * Visitor that finds launcher items of one package, narrowed to one class when className is set,
 * and puts a preview bitmap for a match into the holder's payload. Calendar and clock items get
 * fixed sample drawables instead of their own icon. Any other item has its icon loaded through the
 * icon loader just for this read.
 */
package io.ilauncher.launcher;

import android.graphics.BitmapFactory;

import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher2.R;

class IconSampleFilter implements ItemVisitor {
    final SpringBoardService service;
    final String packageName;
    final String className;
    final IconLoader iconFactory;

    IconSampleFilter(SpringBoardService service, String packageName, String className, IconLoader iconFactory) {
        this.service = service;
        this.packageName = packageName;
        this.className = className;
        this.iconFactory = iconFactory;
    }

    @Override
    public boolean accept(LauncherItem item, ItemHolder holder) {
        if (packageName.equals(item.getComponentPackage())) {
            // A null className accepts every item of the package, whatever its component class.
            if (className == null || className.equals(item.getComponentClass())) {
                if (item.type == ItemType.CALENDAR) {
                    holder.payload = BitmapFactory.decodeResource(service.getResources(), R.drawable.calendar_sample);
                } else if (item.type == ItemType.CLOCK) {
                    holder.payload = BitmapFactory.decodeResource(service.getResources(), R.drawable.clock_sample);
                } else {
                    // The icon must be taken between loading and recycleIcon, since the read
                    // happens while the loaded icon is still on the item.
                    item.loadIcon(iconFactory);
                    holder.payload = item.getIcon();
                    item.recycleIcon();
                }
                // Every true result comes with a payload set; non-matching items leave the holder
                // untouched and get false.
                return true;
            }
        }
        return false;
    }
}
