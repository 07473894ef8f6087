// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

import android.content.Context;

import adstub.StubAd;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        StubAd.load(placementId, () -> adListener.onAdLoaded(this), () -> adListener.onError(this, new AdError()));
    }

    /**
     * Shows with no load check here, while the real show() needs a loaded ad.
     */
    public void show() {
        StubAd.showInterstitial(context);
    }
}
