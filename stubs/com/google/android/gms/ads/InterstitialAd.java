// Stand-in for the ads SDK's interstitial: it loads on the next main-looper turn; show() logs and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> { loaded = true; listener.onAdLoaded(); });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once without displaying anything; the SDK calls it only after the user
     * dismisses the ad.
     */
    public void show() {
        Log.i("Ads", adUnitId + " shown");
        loaded = false;
        listener.onAdClosed();
    }
}
