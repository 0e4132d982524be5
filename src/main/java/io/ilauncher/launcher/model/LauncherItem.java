/*
 * Models one launcher entry, whose identity is the component of its launch intent: equality
 * compares package and class names, and hashCode uses the component. Alongside that it holds a
 * label, an icon kept through a CachedSoftReference, and a badge count whose bitmap is cached
 * until the count changes. It also holds a drag state linked in both directions through setState,
 * animations that can be cancelled, and a shortcut bitmap borrowed from the activity's launcher
 * model and handed back by releaseShortcut.
 */
package io.ilauncher.launcher.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.IconRenderer;
import io.ilauncher.launcher.CachedSoftReference;
import io.ilauncher.launcher.drag.DragAnimation;
import io.ilauncher.launcher.filter.ItemType;

public class LauncherItem {
    public boolean frozen = false;
    public boolean disabled = false;
    public DragAnimation state;
    public Intent intent;
    public ItemType type;
    public String labelCache;
    public int versionCode = -1;
    public boolean selected;
    public boolean loaded;
    public TranslateAnimation slideAnimation;
    private Animation animation;
    private Bitmap cachedIcon;
    private int count = 0;
    private CachedSoftReference<Bitmap> iconHolder;
    private String label;
    private boolean showBadge = false;

    private Bitmap shortcut;

    public void setComponent(String pkg, String className) {
        // This builds a launch like a home-screen tap: it starts a new task, or resets an existing
        // one if needed.
        setLauncherIntent(new ComponentName(pkg, className), Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void setLauncherIntent(ComponentName componentName, int flags) {
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        // setFlags replaces any flags already on the intent instead of adding to them.
        intent.setFlags(flags);
    }

    public void setActivityIntent(Context context, Class<? extends Activity> activityClass, int flags) {
        intent = new Intent(context, activityClass);
        intent.setFlags(flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match, so a subclass such as ClockItem never equals a plain
        // LauncherItem, even with the same component.
        if (o == null || o.getClass() != getClass()) return false;
        LauncherItem that = (LauncherItem) o;
        // Only the package and class names decide equality; label, icon, count and state play no
        // part.
        return getPackageName().equals(that.getPackageName()) &&
                getClassName().equals(that.getClassName());
    }

    /**
     * A null class name matches any activity in the package; the package itself must be non-null.
     */
    public boolean matchesComponent(String pkg, String cl) {
        if (!pkg.equals(getPackageName())) return false;
        return cl == null || cl.equals(getClassName());
    }

    @Override
    public int hashCode() {
        return intent.getComponent().hashCode();
    }

    public String getPackageName() {
        return intent.getComponent().getPackageName();
    }

    public String getPackage() {
        return getPackageName();
    }

    public String getClassName() {
        return intent.getComponent().getClassName();
    }

    /** The component's package, or null for an item without a component. */
    public String getComponentPackage() {
        ComponentName component = getComponent();
        return component == null ? null : component.getPackageName();
    }

    /** The component's class, or null for an item without a component. */
    public String getComponentClass() {
        ComponentName component = getComponent();
        return component == null ? null : component.getClassName();
    }


    public void draw(LabelPainter l, Canvas canvas, int x, int y, Paint paint) {
        Bitmap image = getIcon();
        // A recycled bitmap is skipped, because drawing one makes the canvas throw.
        if (image != null && !image.isRecycled())
            canvas.drawBitmap(image, x, y, paint);
    }

    /**
     * This gives back the shortcut bitmap and resets the drag state through recycle, then drops
     * the cached label, the slide animation and the badge bitmap.
     */
    public void clearAll() {
        clearIconHolder();

        recycle();

        this.state = null;
        labelCache = null;
        state = null;
        slideAnimation = null;
        cachedIcon = null;
    }

    public void setCount(int count) {
        // Work happens only on a real change: the cached badge is dropped so loadBadgeBitmap
        // redraws it with the new number. For example, going from 3 to 0 also hides the badge.
        if (this.count != count) {
            this.count = count;
            cachedIcon = null;
            if (count == 0) showBadge = false;
            onCountChanged();
        }
    }

    /**
     * This hook runs after count, cache and badge flag have been updated; the base does nothing.
     */
    protected void onCountChanged() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String t) {
        // The cached label is invalidated so that it is rebuilt from the new text.
        labelCache = null;
        this.label = t;
    }

    public void loadVersionCode(PackageManager pm) {
        try {
            versionCode = pm.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public void clearIconHolder() {
        iconHolder = null;
    }

    public void recycleIcon() {
        if (iconHolder != null)
            iconHolder.clearStrong();
    }

    public Bitmap getIcon() {
        return iconHolder == null ? null : iconHolder.get();
    }

    public void setIcon(Bitmap icon) {
        iconHolder = new CachedSoftReference<Bitmap>(icon);
    }

    public boolean loadIcon(IconLoader loader) {
        return loadIconIfMissing(loader, false);
    }

    public boolean loadIconIfMissing(IconLoader loader, boolean recycled) {
        // The return value reports that a load was requested, not that an icon now exists; when an
        // icon is present the loader is never called.
        if (getIcon() == null) {
            loader.ensureIcon(this, recycled);
            return true;
        }
        return false;
    }

    public boolean isMovable() {
        // An item can move only when it is neither frozen nor disabled.
        return !frozen && !disabled;
    }

    public boolean showsSeconds() {
        return false;
    }

    public void setState(DragAnimation state) {
        // The old state is unlinked from this item before the new one is linked to it, so a
        // DragAnimation never points at an item that no longer holds it.
        if (this.state != null)
            this.state.setItem(null);

        this.state = state;

        if (state != null)
            state.setItem(this);
    }

    public DragAnimation getState() {
        return state;
    }

    public void copyTo(LauncherItem model) {
        // The copy is shallow: intent, icon holder, slide animation and badge bitmap are shared
        // with the target, while showBadge, animation and shortcut are not copied.
        model.labelCache = labelCache;
        model.intent = intent;
        model.selected = selected;
        model.frozen = frozen;
        model.disabled = disabled;
        model.slideAnimation = slideAnimation;
        model.type = type;
        model.cachedIcon = cachedIcon;
        model.count = count;
        model.versionCode = versionCode;
        model.iconHolder = iconHolder;
        model.label = label;
        // The drag state is cloned and attached through setState so the copy gets its own linked
        // state; if cloning is refused, the target keeps whatever state it had.
        if (state != null)
            try {
                model.setState((DragAnimation) state.clone());
            } catch (CloneNotSupportedException ignored) {
            }
    }

    public Bitmap getShortcut() {
        return shortcut;
    }

    public Bitmap loadShortcut() {
        // The bitmap is borrowed lazily, once, and reused; with no activity it stays null.
        if (shortcut == null) {
            final LauncherActivity activity = App.getActivity();

            if (activity != null) {
                shortcut = activity.getLauncherModel().obtainBitmap();
            }
        }
        return shortcut;
    }

    public void releaseShortcut() {
        if (shortcut != null) {
            final LauncherActivity activity = App.getActivity();

            if (activity != null) {
                activity.getLauncherModel().releaseBitmap(shortcut);
            }
            // The field is cleared even when no activity is present, so a later call never hands
            // the same bitmap back twice.
            shortcut = null;
        }
    }

    public void recycle() {
        releaseShortcut();
        DragAnimation state = getState();
        if (state != null) state.reset();
    }

    public int getCount() {
        return count;
    }

    public int getBadgeCount() {
        return count;
    }

    public ComponentName getComponent() {
        return intent == null ? null : intent.getComponent();
    }

    public Bitmap loadBadgeBitmap(IconRenderer loader) {
        // A count of zero or below gives no badge and leaves the cache alone. Otherwise, for
        // example, a count of 5 calls loader.getBadge(5) once and later calls reuse that bitmap.
        if (count <= 0) return null;
        if (cachedIcon == null) {
            cachedIcon = loader.getBadge(count);
        }

        return cachedIcon;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        // Only a zero count forces the badge off; a positive or negative count keeps the requested
        // value.
        this.showBadge = count == 0 ? false : showBadge;
    }

    public boolean isText() {
        return type == ItemType.TEXT;
    }

    public Intent getIntent() {
        return intent;
    }

    public void resetIcon() {
        cachedIcon = null;
    }


    public void setAnimation(Animation set) {
        // The previous animation is cancelled before it is replaced.
        if (animation != null)
            animation.cancel();

        this.animation = set;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void clearAnimation() {
        this.animation = null;
    }

    public void clearAnimationIfSame(Animation animation) {
        // The end listener uses this so that an animation that finishes late cannot clear a newer
        // one set since.
        if (this.animation == animation) this.animation = null;
    }

    public void cancelAnimations() {
        // Both animations are cancelled and then dropped, so a second call does nothing.
        if (slideAnimation != null) {
            slideAnimation.cancel();
            slideAnimation = null;
        }

        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }
}
