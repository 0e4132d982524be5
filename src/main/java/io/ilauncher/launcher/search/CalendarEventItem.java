/*
 * Holds one matched calendar event as a search row: fixed title and subtitle strings for display,
 * plus the event itself, which launch() turns into a view-event intent.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

import io.ilauncher.launcher.LauncherActivity;
import iandroid.calendar.ViewEventIntentBuilder;
import iandroid.calendar.Schedule;

public class CalendarEventItem extends SubtitledItem implements Launchable {
    private String title;
    private String subtitle;
    private Schedule event;

    public CalendarEventItem(String title, String subtitle, Schedule schedule) {
        this.title = title;
        this.subtitle = subtitle;
        this.event = schedule;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    @Override
    public void launch(LauncherActivity activity) {
        // The stored event, not the display strings, decides which event the started activity
        // shows.
        activity.startActivity(new ViewEventIntentBuilder().buildIntent(event).getIntent());
    }
}
