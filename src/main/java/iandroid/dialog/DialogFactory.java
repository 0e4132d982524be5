/*
 * Chooses light dialog themes by the running Android version so alert builders and progress
 * dialogs look alike across releases. Every choice is made from Build.VERSION.SDK_INT, and the
 * older constructors are used where themed ones do not exist.
 */
package iandroid.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

public final class DialogFactory {

    /**
     * Marshmallow and later get the device-default light alert style, Ice Cream Sandwich up to
     * Marshmallow get the device-default light alert theme, and anything older gets the Holo light
     * theme.
     */
    @SuppressLint("InlinedApi")
    public static int alertTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? android.R.style.Theme_DeviceDefault_Light_Dialog_Alert :
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : AlertDialog.THEME_HOLO_LIGHT;

    @SuppressLint("NewApi")
    public static AlertDialog.Builder createAlertBuilder(Context context, int theme) {
        // Below Honeycomb the theme argument is ignored, because the builder there is made with
        // the context alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
            new AlertDialog.Builder(context, theme) :
            new AlertDialog.Builder(context);
    }

    public static ProgressDialog createProgressDialog(Context context) {
        // Ice Cream Sandwich and later use the device-default light dialog, Honeycomb uses Holo
        // light, and older versions use the plain constructor with no theme.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
            new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog) :
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                new ProgressDialog(context, android.R.style.Theme_Holo_Light_Dialog) :
                new ProgressDialog(context);
    }
}
