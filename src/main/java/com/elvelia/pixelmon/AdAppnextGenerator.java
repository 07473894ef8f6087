/*
 * Shows Appnext interstitials: the ad is made with the placement id, shows itself once its load
 * callback fires, and reports any load error to the delegate. No banner view is ever made, so
 * callers always get null from generateBanner.
 */
package com.elvelia.pixelmon;

import android.content.Context;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Appnext is used for interstitials only.
 */
public class AdAppnextGenerator extends AdGenerator {

    @Override
    public View generateBanner(Context context, String id) {
        return null;
    }

    @Override
    public void showInterstitial(Context context, String id) {
        // Both callbacks are set before loadAd, the call that triggers either of them.
        final Interstitial interstitial = new Interstitial(context, id);
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId) {
                interstitial.showAd();
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                delegate.onFailedLoadInterstitialError();
            }
        });
        interstitial.loadAd();
    }
}
