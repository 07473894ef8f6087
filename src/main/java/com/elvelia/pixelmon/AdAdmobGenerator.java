/*
 * Builds AdMob ads: a banner view that is configured but not loaded here, and an interstitial that
 * starts loading at once and shows itself from its loaded callback. Either load failure is passed
 * to the shared delegate. The listeners read that field only when a callback fires, so it must be
 * set before then.
 */
package com.elvelia.pixelmon;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdAdmobGenerator extends AdGenerator {

    /**
     * The banner is returned unloaded: the activity loads it with its own AdRequest.
     */
    @Override
    public View generateBanner(Context context, String id) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is not looked at, so every kind of failure is reported the same
                // way.
                delegate.onFailedLoadBannerError();
            }
        });
        return adView;
    }

    @Override
    public void showInterstitial(Context context, String id) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing waits for the load callback, so a failed load shows nothing and only
                // reaches the delegate.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                delegate.onFailedLoadInterstitialError();
            }
        });
        // The request is built with no options, such as test devices.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
