// Stand-in for Google Mobile Ads: an ad service is not rebuilt here; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never fills, so show() is never reached.
 */
public class InterstitialAd {
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public void show() {
    }
}
