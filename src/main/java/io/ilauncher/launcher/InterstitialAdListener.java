/*
 * Ad callbacks for one interstitial: closing it records the timestamp given at construction as the
 * last ad time, and a load failure drops the activity's interstitial reference.
 */
package io.ilauncher.launcher;

class InterstitialAdListener extends io.ilauncher.launcher.AdListener {
    final LauncherActivity activity;
    final long timestamp;

    InterstitialAdListener(LauncherActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void onAdClosed() {
        activity.lastAdTime = timestamp;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        activity.interstitialAd = null;
    }
}
