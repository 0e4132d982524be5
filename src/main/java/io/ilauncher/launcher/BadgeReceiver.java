/*
 * Turns badge-count broadcasts in several extra-key formats into one package name, class name and
 * count. It stores the count through ApplicationTable and, when the launcher activity exists and
 * reports state 0, passes the same values to its saveAppSettings. Each recognised action reads its
 * own extras, and any other action falls back to the generic badge_count extras.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.ilauncher.launcher.db.ApplicationTable;

public class BadgeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String componentPackage, componentClass;
        int badgeCount;

        switch (intent.getAction()) {

            case "com.htc.launcher.action.SET_NOTIFICATION": {
                // The component arrives as one flattened string, and the broadcast is dropped when
                // that string is missing.
                String componentString = intent.getStringExtra("com.htc.launcher.extra.COMPONENT");
                if (componentString == null)
                    return;
                // unflattenFromString gives null for a string it cannot split into package and
                // class, and the broadcast is then dropped.
                ComponentName component = ComponentName.unflattenFromString(componentString);
                if (component == null)
                    return;
                componentPackage = component.getPackageName();
                componentClass = component.getClassName();
                // A missing count extra reads as 0, which clears the badge.
                badgeCount = intent.getIntExtra("com.htc.launcher.extra.COUNT", 0);
                break;
            }

            case "com.sonyericsson.home.action.UPDATE_BADGE": {
                componentPackage = intent.getStringExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME");
                componentClass = intent.getStringExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME");
                // SHOW_MESSAGE defaults to true when absent. The count travels as text and is used
                // only when showing is on and the text is non-empty: "5" gives 5, "abc" falls to 0
                // through the catch, and SHOW_MESSAGE false always gives 0.
                boolean showMessage = intent.getBooleanExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true);
                String message = intent.getStringExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE");
                if (showMessage && !TextUtils.isEmpty(message)) {
                    try {
                        badgeCount = Integer.parseInt(message);
                    } catch (Exception e) {
                        badgeCount = 0;
                    }
                } else {
                    badgeCount = 0;
                }
                break;
            }

            case "android.intent.action.APPLICATION_MESSAGE_UPDATE": {
                String componentString = intent.getStringExtra("android.intent.extra.update_application_component_name");
                if (componentString == null)
                    return;
                ComponentName component = ComponentName.unflattenFromString(componentString);
                if (component == null)
                    return;
                String message = intent.getStringExtra("android.intent.extra.update_application_message_text");
                componentPackage = component.getPackageName();
                componentClass = component.getClassName();
                // An empty or missing message clears the badge, and non-numeric text such as "new"
                // also yields 0.
                if (TextUtils.isEmpty(message)) {
                    badgeCount = 0;
                } else {
                    try {
                        badgeCount = Integer.parseInt(message);
                    } catch (Exception e) {
                        badgeCount = 0;
                    }
                }
                break;
            }

            case "com.anddoes.launcher.COUNTER_CHANGED": {
                componentPackage = intent.getStringExtra("package");
                componentClass = intent.getStringExtra("class");
                badgeCount = intent.getIntExtra("count", 0);
                break;
            }

            case "com.majeur.launcher.intent.action.UPDATE_BADGE": {
                componentPackage = intent.getStringExtra("com.majeur.launcher.intent.extra.BADGE_PACKAGE");
                componentClass = intent.getStringExtra("com.majeur.launcher.intent.extra.BADGE_CLASS");
                badgeCount = intent.getIntExtra("com.majeur.launcher.intent.extra.BADGE_COUNT", 0);
                break;
            }

            // Any action not matched above is read with the generic badge_count extras, each
            // defaulting to null or 0.
            default: {
                componentPackage = intent.getStringExtra("badge_count_package_name");
                componentClass = intent.getStringExtra("badge_count_class_name");
                badgeCount = intent.getIntExtra("badge_count", 0);
                break;
            }
        }

        // Several branches read package and class straight from extras without checks, so either
        // may be null here; such broadcasts are ignored before anything is stored.
        if (componentPackage == null || componentClass == null) {
            return;
        }

        // The count is stored before the live activity is touched, so it persists even when no
        // launcher activity exists.
        ApplicationTable.updateBadgeCount(componentPackage, componentClass, badgeCount);

        LauncherActivity launcherActivity = App.getActivity();

        // The live activity is updated only while it reports state 0; in any other state the
        // stored value is all that changes.
        if (launcherActivity != null && launcherActivity.getState() == 0) {
            launcherActivity.saveAppSettings(componentPackage, componentClass, badgeCount, true, false);
        }
    }
}
