/*
 * Link span in the font settings text that tries three targets in turn: the host fragment's
 * file-browser intent, then a VIEW intent for the span's own URL, then a store search for file
 * browsers.
 */
package io.ilauncher.launcher.preferences;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import iandroid.content.Intent;

class FileBrowserLinkSpan extends URLSpan {
    final FontManagementFragment host;

    FileBrowserLinkSpan(FontManagementFragment host, String url) {
        super(url);
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = host.getFileBrowserIntent();
        // A null intent, or one that no activity can handle, falls through to the URL.
        if (intent != null) {
            try {
                host.startActivity(intent);
                // Returning here stops the fallbacks once an activity has started.
                return;
            } catch (ActivityNotFoundException e) {
            }
        }
        intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(getURL()));
        try {
            host.startActivity(intent);
        } catch (ActivityNotFoundException e2) {
            // No app can open the link: search the store for a file browser instead
            intent.setData(Uri.parse("https://play.google.com/store/search?q=file+browser&c=apps"));
            // If even the store search has no handler, the click does nothing.
            try {
                host.startActivity(intent);
            } catch (ActivityNotFoundException e3) {
            }
        }
    }
}
