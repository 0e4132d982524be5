/*
 * Searches the phone-number rows of the contacts provider for a display name or number matching
 * the query. search() defers the work to a callback; searchContacts() then scans the rows, turns
 * each match into a ContactResult after a photo lookup in addContact(), and emits the group only
 * if it has entries. Without contact read permission the group holds one permission row instead.
 */
package io.ilauncher.launcher.search;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.ilauncher.launcher2.R;
import iandroid.content.PermissionCompat;

public class ContactSearcher extends SearchProvider {

    /**
     * Column order matters: the scan reads the id at index 0, the name at 1 and the number at 2.
     */
    final static private String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * Application context taken in the constructor, used for both provider queries instead of the
     * context passed to searchContacts().
     */
    Context context;

    public ContactSearcher(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public rx.Observable<ResultGroup> search(Context context, String originalQuery, String processedQuery) {
        return rx.Observable.create(ContactSearchCallback.create(this, context, processedQuery));
    }

    void searchContacts(Context context, String query, rx.Subscriber subscriber) {
        ResultGroup category = new ResultGroup(context.getString(R.string.search_category_contacts));

        if (PermissionCompat.checkPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            String permissionName = context.getString(R.string.search_category_contacts).toLowerCase();
            category.addItem(new PermissionItem(permissionName, 1, Manifest.permission.READ_CONTACTS));
        } else {
            // No selection is given, so every phone row is read and matching happens here with
            // HangulMatcher.
            Cursor cursor = this.context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // Stops scanning once isUnsubscribed() is true. The finally block still closes the
                        // cursor, but onNext and onCompleted are not reached.
                        if (subscriber.isUnsubscribed())
                            return ;

                        long id = cursor.getLong(0);
                        String name = cursor.getString(1);
                        String number = cursor.getString(2);
                        // A match on either the name or the number is enough.
                        if (HangulMatcher.matches(name, query) || HangulMatcher.matches(number, query))
                            addContact(id, name, category);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Only a non-empty group is passed to onNext, and onCompleted follows in either case.
        if (!category.isEmpty()) {
            subscriber.onNext(category);
        }
        subscriber.onCompleted();
    }

    private void addContact(long id, String name, ResultGroup category) {
        ContentResolver resolver = context.getContentResolver();
        // Points at the contact's photo subdirectory, e.g. id 42 gives the contacts URI followed
        // by /42/photo.
        Uri uri = ContactsContract.Contacts.CONTENT_URI.buildUpon()
                .appendPath(Long.toString(id)).appendPath(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY).build();
        Cursor cursor = resolver.query(uri, ContactResult.photoProjection, null, null, null);
        boolean hasPhoto = false;
        if (cursor != null) {
            // A photo counts only if a row exists and its photo column is not null; a null cursor
            // also means no photo.
            hasPhoto = cursor.moveToNext() && !cursor.isNull(0);
            cursor.close();
        }
        // Passing null when there is no photo makes hasPhoto() false, so the adapter picks view
        // type 2 instead of 1.
        category.addItem(new ContactResult(hasPhoto ? uri : null, name, id));
    }
}
