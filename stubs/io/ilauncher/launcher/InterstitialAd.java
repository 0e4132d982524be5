// Stand-in for the ad SDK's interstitial ad, which no registry serves: it never has an ad, so a
// load answers onAdFailedToLoad and show does nothing.
package io.ilauncher.launcher;

import android.content.Context;

public class InterstitialAd {
    final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
