// Stand-in for the AdMob SDK.
package com.google.android.gms.ads;

import android.content.Context;

import adstub.StubAd;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored here, while the real SDK sends it when fetching an ad.
     */
    public void loadAd(AdRequest adRequest) {
        StubAd.load(adUnitId, () -> adListener.onAdLoaded(), () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void show() {
        StubAd.showInterstitial(context);
    }
}
