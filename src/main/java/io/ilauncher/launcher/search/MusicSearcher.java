/*
 * Searches the device media store for music tracks whose artist, album or title match the query.
 * search() defers the work to a callback; searchMusic() scans the filtered audio rows, looks up
 * each match's album art, and emits one music group only if it has entries. On API 16 and above
 * without external-storage read permission, the group instead holds a single permission row.
 */
package io.ilauncher.launcher.search;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import io.ilauncher.launcher2.R;
import iandroid.content.PermissionCompat;

public class MusicSearcher extends SearchProvider {

    /**
     * Index order is relied on below: 0 file path, 1 artist, 2 album, 3 title, 4 album id.
     */
    private final static String[] PROJECTION = {
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
    };

    private final static String[] ALBUM_PROJECTION = {
            MediaStore.Audio.AlbumColumns.ALBUM_ART,
    };

    /**
     * Taken from the constructor's context and used for both the track query and the per-match
     * album-art query.
     */
    private ContentResolver resolver;

    public MusicSearcher(Context context) {
        resolver = context.getContentResolver();
    }

    @Override
    public rx.Observable<ResultGroup> search(Context context, String originalQuery, String processedQuery) {
        return rx.Observable.create(MusicSearchCallback.create(this, context, processedQuery));
    }

    void searchMusic(Context context, String query, rx.Subscriber subscriber) {
        ResultGroup category = new ResultGroup(context.getString(R.string.search_category_music));
        // Below API 16 the permission is not checked, so the media query runs directly.
        if (Build.VERSION.SDK_INT >= 16 && PermissionCompat.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String permissionName = context.getString(R.string.search_category_music).toLowerCase();
            category.addItem(new PermissionItem(permissionName, 1, Manifest.permission.READ_EXTERNAL_STORAGE));
        } else {
            // Keeps only rows flagged as music and not as notification, alarm or ringtone sounds;
            // with no sort order given, rows arrive in the provider's order.
            Cursor musicCursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, MediaStore.Audio.AudioColumns.IS_MUSIC + "<>0 and " +
                            MediaStore.Audio.AudioColumns.IS_NOTIFICATION + "=0 and " +
                            MediaStore.Audio.AudioColumns.IS_ALARM + "=0 and " +
                            MediaStore.Audio.AudioColumns.IS_RINGTONE + "=0",
                    null, null);
            if (musicCursor != null) {
                try {
                    while (musicCursor.moveToNext()) {
                        // Stops once isUnsubscribed() is true. The finally block still closes the cursor, but
                        // onNext and onCompleted are not reached.
                        if (subscriber.isUnsubscribed())
                            return;

                        String artist = musicCursor.getString(1);
                        String album = musicCursor.getString(2);
                        String title = musicCursor.getString(3);

                        if (HangulMatcher.matches(artist, query) ||
                                HangulMatcher.matches(album, query) ||
                                HangulMatcher.matches(title, query)) {
                            long albumId = musicCursor.getLong(4);
                            rapid.decoder.p artwork = null;
                            // One extra query per matching track; a null cursor, no row or an
                            // empty art path leaves artwork null, so MusicItem falls back to the
                            // default image.
                            Cursor artCursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                                    ALBUM_PROJECTION, "_id=" + albumId, null, null);
                            if (artCursor != null) {
                                if (artCursor.moveToNext()) {
                                    String file = artCursor.getString(0);
                                    if (!TextUtils.isEmpty(file)) {
                                        artwork = rapid.decoder.e.a(file);
                                    }
                                }
                                artCursor.close();
                            }

                            String file = musicCursor.getString(0);
                            // Argument order is album first, then artist.
                            String subtitle = joinArtistAndAlbum(album, artist);
                            category.addItem(new MusicItem(artwork, title, subtitle, file));
                        }
                    }
                } finally {
                    musicCursor.close();
                }
            }
        }
        // Only a non-empty group is passed to onNext, and onCompleted follows in either case.
        if (!category.isEmpty()) {
            subscriber.onNext(category);
        }
        subscriber.onCompleted();
    }

    private static String joinArtistAndAlbum(String album, String artist) {
        boolean idAlbum = TextUtils.isEmpty(album);
        boolean idArtist = TextUtils.isEmpty(artist);

        // Examples: album A and artist B give "A — B"; an empty album gives B; an empty artist
        // gives A; both empty give null, which hasSubtitle() treats as no subtitle.
        if (idAlbum || idArtist)
            return idAlbum ? (idArtist ? null : artist) : album;

        return album + " — " + artist;
    }
}
