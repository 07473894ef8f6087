/*
 * Builds Facebook Audience Network ads. The 50-high banner starts loading before it is returned,
 * so the caller only adds the view. The interstitial loads at once and shows itself when loaded.
 * Any load error of either kind goes to the delegate.
 */
package com.elvelia.pixelmon;

import android.content.Context;
import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class AdFacebookGenerator extends AdGenerator {

    @Override
    public View generateBanner(Context context, String id) {
        AdView adView = new AdView(context, id, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                delegate.onFailedLoadBannerError();
            }
        });
        // The load starts before the view is attached, and its result arrives later through the
        // listener.
        adView.loadAd();
        return adView;
    }

    @Override
    public void showInterstitial(Context context, String id) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, id);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shown only from the loaded callback, never before the ad is ready.
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                delegate.onFailedLoadInterstitialError();
            }
        });
        interstitialAd.loadAd();
    }
}
