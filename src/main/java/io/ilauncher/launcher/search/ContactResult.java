/*
 * One contact row in search results, keeping the contact id, display name and a photo URI that is
 * non-null only when addContact() found a photo. hasPhoto() lets the adapter choose between the
 * icon and text-only layouts, loadIcon() loads that photo through the circular transform, and
 * launch() opens the contact's own view screen.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import io.ilauncher.launcher.LauncherActivity;
import iandroid.graphics.drawable.RoundBitmapDrawable;

public class ContactResult extends IconItem implements Launchable {

    /**
     * Shared by all contact rows, since the transform keeps no per-item state.
     */
    final private static rapid.decoder.a.a_2 circleTransform = CircleTransform.getInstance();

    final private Uri photoUri;
    final private String name;
    final private long contactId;

    public ContactResult(Uri photoUri, String name, long contactId) {
        this.photoUri = photoUri;
        this.name = name;
        this.contactId = contactId;
    }

    static Drawable toCircleDrawable(Context context, Bitmap bitmap) {
        RoundBitmapDrawable circledDrawable = new RoundBitmapDrawable(bitmap);
        circledDrawable.setCircular(true);
        return circledDrawable;
    }

    @Override
    public void loadIcon(rapid.decoder.a.m<?> target) {
        View view = target.j();
        // With no attached view or no photo URI, nothing is loaded into the target.
        if (view != null && photoUri != null) {
            target.a(circleTransform);
            rapid.decoder.e.a(view.getContext(), photoUri, photoProjection).a(target);
        }
    }

    @Override
    public String getTitle(Context context) {
        return name;
    }

    // Projection used to load the contact photo and to check whether one exists.
    static final String[] photoProjection = {ContactsContract.CommonDataKinds.Photo.PHOTO};

    @Override
    public void launch(LauncherActivity activity) {
        // Appends the id as a path segment, e.g. id 42 gives the contacts content URI followed by
        // /42.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                Long.toString(contactId));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }

    public boolean hasPhoto() {
        return photoUri != null;
    }
}
