package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager keeps fields of this type, which Android 15 (SDK 35,
 * the host's runtime here) lacks; the empty class lets the shadow load. Host fix only.
 */
public final class WallpaperDescription {
}
