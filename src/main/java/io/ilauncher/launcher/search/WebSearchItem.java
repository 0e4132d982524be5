/*
 * Search row that sends the query to the web: type 0 opens a Google search page and type 1 a
 * Wikipedia search in the UI language, each as an ACTION_VIEW intent in a new task. Other type
 * values do nothing, and any failure while building or starting the intent is ignored.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.ilauncher.launcher.LauncherActivity;

import java.net.URLEncoder;
import java.util.Locale;

public class WebSearchItem extends ListItem implements Launchable {
    private String title;
    private String query;
    private int type;

    public WebSearchItem(String title, String query, int type) {
        this.title = title;
        this.query = query;
        this.type = type;
    }

    @Override
    public void launch(LauncherActivity activity) {
        String encoded;
        switch (type) {
            case 0:
                try {
                    // Encodes as UTF-8, so spaces become + and non-ASCII text is percent-encoded,
                    // e.g. "a b" becomes a+b.
                    encoded = URLEncoder.encode(query, "utf8");
                    Uri uri = Uri.parse("http://www.google.com/search?ie=UTF-8&q=" + encoded);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    // ignore
                }
                break;

            case 1:
                try {
                    Locale locale = activity.getResources().getConfiguration().locale;
                    String language = locale.getLanguage();
                    // The platform still reports Hebrew and Indonesian under their old codes.
                    if ("iw".equals(language)) language = "he";
                    if ("in".equals(language)) language = "id";
                    // Appends | to the code before searching the list, e.g. de gives de|, which is
                    // found; a code not in the list falls back to en.
                    if (!"ar|bg|ca|cs|da|de|en|es|eo|eu|fa|fr|ko|hi|id|it|he|lt|hu|ms|nl|ja|no|pl|pt|kk|ro|ru|sk|sl|sr|fi|sv|tr|uk|vi|vo|war|zh|".contains(language + "|"))
                        language = "en";
                    encoded = URLEncoder.encode(query, "utf8");
                    // The language code becomes the subdomain, e.g. de gives de.wikipedia.org.
                    Uri uri = Uri.parse("http://" + language + ".wikipedia.org/wiki/Special:Search?search=" + encoded);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    // ignore
                }
                break;
        }
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }
}
