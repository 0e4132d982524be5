/*
 * Music search row holding optional artwork, a title, an artist and album subtitle, and the audio
 * file path. loadArtwork() uses the artwork when present or a bundled default album image
 * otherwise, and launch() asks an audio player to open the file in a new task.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher2.R;

public class MusicItem extends ArtworkItem implements Launchable {

    private rapid.decoder.e artwork;
    private String title;
    private String subtitle;
    private String path;

    public MusicItem(rapid.decoder.e artwork, String title, String subtitle, String file) {
        this.artwork = artwork;
        this.title = title;
        this.subtitle = subtitle;
        this.path = file;
    }

    @Override
    public void loadArtwork(Context context, rapid.decoder.a.m<?> target) {
        if (artwork != null) {
            artwork.a(target);
        } else {
            rapid.decoder.e.a(context.getResources(), R.drawable.search_default_albumart).a(target);
        }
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
        Uri uri = Uri.fromFile(new java.io.File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "audio/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }

    public boolean hasSubtitle() {
        // A null or empty subtitle returns false, which makes the adapter pick the single-line
        // icon layout (type 1) instead of the two-line one (type 4).
        return !TextUtils.isEmpty(subtitle);
    }
}
