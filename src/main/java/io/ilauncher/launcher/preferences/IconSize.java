package io.ilauncher.launcher.preferences;

import android.content.Context;
import android.util.TypedValue;

/**
 * The icon sizes the settings offer, in dp on phones and on tablets; AppPreferences stores the
 * name under "icon_size".
 */
public enum IconSize {
    NORMAL(57, 72),
    FIT(60, 76),
    OLD_STYLE_ZOOM(64, 80),
    LARGEST(68, 88);

    private final float phoneDp;
    private final float tabletDp;

    IconSize(float phoneDp, float tabletDp) {
        this.phoneDp = phoneDp;
        this.tabletDp = tabletDp;
    }

    /** The icon size on phones, in pixels. */
    public int getPhoneSize(Context context) {
        return toPixels(context, phoneDp);
    }

    /** The icon size on tablets, in pixels. */
    public int getTabletSize(Context context) {
        return toPixels(context, tabletDp);
    }

    private static int toPixels(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
