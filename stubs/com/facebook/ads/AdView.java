// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

import android.content.Context;

import adstub.StubAd;

public class AdView extends StubAd implements Ad {
    private final String placementId;
    private AbstractAdListener adListener;

    /**
     * adSize is ignored here, while the real AdView takes the banner's height from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        load(placementId, () -> {
            showBanner();
            adListener.onAdLoaded(this);
        }, () -> adListener.onError(this, new AdError()));
    }
}
