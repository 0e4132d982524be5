/*
 * Lets the user replace a launcher item's icon with a picked image. onCreate takes the item handed
 * over through App.takeObject under the "app" key and, for mode 1, opens a content picker.
 * onActivityResult decodes the chosen image, reduces it to the layout's maxIconSize, stores it in
 * ShortcutTable or the item repository, and reloads the item's icon. The activity finishes after
 * handling any result.
 */
package io.ilauncher.launcher;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import io.ilauncher.launcher.db.ShortcutTable;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher2.R;

import rapid.decoder.e;
import rapid.decoder.p;

public class IconChangerActivity extends Activity {

    private LauncherItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App app = (App) getApplication();

        Intent intent = getIntent();
        // -1 means no key was passed; the activity then finishes at once because there is no item
        // to edit.
        int appKey = intent.getIntExtra("app", -1);

        item = appKey >= 0 ? (LauncherItem) app.takeObject(appKey) : null;

        if (item == null) {
            finish();
            return;
        }

        int requestType = intent.getIntExtra("mode", 0);

        switch (requestType) {
            case 1:
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(photoPickerIntent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The finally block runs finish() on every path, including each early return below.
        try {
            LauncherActivity homeScreenActivity = App.getActivity();

            if (homeScreenActivity == null) return;

            if (requestCode == 1) {

                // A result with no intent or no data uri changes nothing.
                if (intent == null || intent.getData() == null) return;

                WallpaperController resources = homeScreenActivity.getLauncherModel();
                resources.removeAppType(item);

                p proc = decodeUri(this, intent.getData());

                // A null from decodeUri, which includes remote uris, is reported as a wrong file.
                if (proc == null) {
                    Toast.makeText(homeScreenActivity, R.string.message_wrong_file, Toast.LENGTH_SHORT).show();
                    return;
                }

                LauncherLayout settings = resources.getSettings();

                Bitmap bitmap;

                // App.collectMemory runs just before the image is decoded into a bitmap.
                App.collectMemory();

                p pipe = proc.b(Bitmap.Config.ARGB_8888).h(false);

                // An OutOfMemoryError while producing the bitmap is reported as an image that is
                // too large, instead of crashing the activity.
                try {

                    if (pipe.h() > settings.maxIconSize || pipe.i() > settings.maxIconSize) {
                        pipe = pipe.a(settings.maxIconSize, settings.maxIconSize, ImageView.ScaleType.CENTER_CROP);
                    }

                    bitmap = pipe.w();

                } catch (OutOfMemoryError er) {
                    Toast.makeText(homeScreenActivity, R.string.message_image_too_large, Toast.LENGTH_SHORT).show();
                    return;
                }


                if (bitmap == null) {
                    Toast.makeText(homeScreenActivity, R.string.message_wrong_file, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The item's held icon is cleared before the new one is scaled and stored.
                item.clearIconHolder();

                IconLoader prodone = resources.getWorkspaceHelper();
                Bitmap icon = prodone.scaleBitmap(bitmap, settings.maxIconSize, settings.maxIconSize, true);

                // Shortcuts keep their icon in ShortcutTable under itemId. Other items that have
                // an intent keep it in the repository, keyed by package and class. Items with
                // neither get no stored icon but are still reloaded.
                if (item instanceof IntentItem) {
                    IntentItem intentItem = (IntentItem) item;
                    ShortcutTable.updateIcon(intentItem.itemId, icon);
                } else if (item.intent != null) {
                    homeScreenActivity.itemRepository.saveAppIcon(item.getComponentPackage(), item.getComponentClass(), icon);
                }

                resources.reloadIcon(item);

            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } finally {
            finish();
        }
    }

    /**
     * This first asks the content resolver for the MediaStore DATA column and returns e.a for the
     * path if one comes back. A failed query, no cursor, no row or a null path falls through to
     * e.a on the uri itself. http, https and ftp uris return null instead.
     */
    public static p decodeUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String imageFilePath = cursor.getString(0);
                if (imageFilePath != null) {
                    p proc = e.a(context, imageFilePath);
                    return proc;
                }
            }
        } catch (Throwable ignored) {
            // Fall back to decoding the uri itself below.
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Remote uris are not decoded.
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "ftp".equals(scheme)) return null;
        return e.a(context, uri);
    }

}
