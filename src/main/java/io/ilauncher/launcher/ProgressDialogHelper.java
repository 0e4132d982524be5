/*
 * Builds and immediately shows an indeterminate, cancelable progress dialog with the given title
 * and message. It uses the light Material alert theme from Lollipop on, light Holo from Honeycomb
 * on, and the default theme below that. The dialog is already showing when returned, so the caller
 * must dismiss it; cancelling it calls the listener.
 */
package io.ilauncher.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

public final class ProgressDialogHelper {
    public static ProgressDialog createProgressDialog(Context context, String title, String message, DialogInterface.OnCancelListener listener) {
        ProgressDialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            dialog = new ProgressDialog(context);
        }
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(listener);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
