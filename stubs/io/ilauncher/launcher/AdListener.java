// Stand-in for the ad SDK's listener, which no registry serves: InterstitialAdListener overrides
// these callbacks.
package io.ilauncher.launcher;

public abstract class AdListener {
    /** The SDK's "no ad to show" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The ad was shown and closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
