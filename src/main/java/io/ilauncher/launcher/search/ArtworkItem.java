/*
 * Subtitled search result whose subclasses load their artwork into a given target.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

public abstract class ArtworkItem extends SubtitledItem {

    public abstract void loadArtwork(Context context, rapid.decoder.a.m<?> target);

}
