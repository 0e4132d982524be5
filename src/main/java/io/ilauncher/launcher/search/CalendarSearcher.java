/*
 * Searches the device calendars for events whose title, description or location match the query.
 * search() only wraps the arguments in a callback, so the scan in searchEvents() runs when the
 * returned observable is subscribed; it emits one event group and completes. Without calendar read
 * permission the group instead holds a single permission row. formatEventTime() builds each row's
 * subtitle, reusing two date formats cached on the instance.
 */
package io.ilauncher.launcher.search;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.ilauncher.launcher2.R;
import iandroid.calendar.Schedule;
import iandroid.calendar.ScheduleSource;
import iandroid.calendar.SystemCalendar;
import iandroid.content.PermissionCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarSearcher extends SearchProvider {

    /**
     * Created on the first formatEventTime() call with the default locale, then reused for every
     * later event on this searcher.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;


    @Override
    public rx.Observable<ResultGroup> search(Context context, String originalQuery, String processedQuery) {
        // Nothing is read here; each subscription to the returned observable runs its own full
        // scan through CalendarSearchCallback.
        return rx.Observable.create(CalendarSearchCallback.create(this, context, processedQuery));
    }

    /**
     * Unlike the other searchers, this passes the group to onNext even when it is empty.
     */
    void searchEvents(Context context, String query, rx.Subscriber subscriber) {
        ResultGroup category = new ResultGroup(context.getString(R.string.search_category_event));
        if (PermissionCompat.checkPermission(context, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            SystemCalendar calendar = SystemCalendar.load(context);
            // With no calendar data, this completes with no group.
            if (calendar == null) {
                subscriber.onCompleted();
                return ;
            }

            for (ScheduleSource account : calendar.getCalendars()) {
                for (Schedule event : account.getEvents()) {
                    // Checked before each event, so a long scan stops early once isUnsubscribed()
                    // is true.
                    if (subscriber.isUnsubscribed())
                        return ;

                    String title = event.getTitle();
                    String description = event.getDescription();
                    String location = event.getLocation();
                    // The three tests are joined with or, so an event matching in several fields
                    // is still added once.
                    if (HangulMatcher.matches(title, query) || HangulMatcher.matches(description, query) || HangulMatcher.matches(location, query)) {
                        String subtitle = formatEventTime(context, location, event.getStart(), event.isAllDay());
                        category.addItem(new CalendarEventItem(title, subtitle, event));
                    }
                }
            }
        } else {
            // The permission row's name is the group title in lower case, so it reads the same as
            // the header above it.
            String permissionName = category.getName().toLowerCase();
            category.addItem(new PermissionItem(permissionName, 1, Manifest.permission.READ_CALENDAR));
        }
        // In the permission case the group reaches here holding only its permission row.
        subscriber.onNext(category);
        subscriber.onCompleted();
    }

    private String formatEventTime(Context context, String location, Calendar calendar, boolean isAllDay) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(context.getString(R.string.search_event_date_format), Locale.getDefault());
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat(context.getString(R.string.search_event_time_format), Locale.getDefault());
        }
        Date date = calendar.getTime();
        String subtitle;
        if (isAllDay) {
            // For an all-day event the time part is replaced by the all-day label, giving the
            // formatted date, a space, then that label.
            subtitle = dateFormat.format(date) + " " + context.getString(R.string.search_event_all_day);
        } else {
            subtitle = dateFormat.format(date) + " " + timeFormat.format(date);
        }
        if (!TextUtils.isEmpty(location)) {
            // A non-empty location is put in front with a dash separator; a null or empty location
            // leaves the date text alone.
            subtitle = location + " — " + subtitle;
        }
        return subtitle;
    }
}
