/*
 * Builds StartApp ads without using the placement id. The banner is made together with its
 * listener, and no load call is made for it here. Only its failure is acted on, by telling the
 * delegate, while the receive and click events do nothing. The interstitial is loaded with a
 * listener that shows it on receipt and reports a failure to the delegate.
 */
package com.elvelia.pixelmon;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * StartApp takes its id from StartAppSDK.init in the activity, so the placement id is not used.
 */
public class AdStartappGenerator extends AdGenerator {

    @Override
    public View generateBanner(Context context, String id) {
        return new Banner(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                delegate.onFailedLoadBannerError();
            }

            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void showInterstitial(Context context, String id) {
        // Final so that the listener below can show this same instance once it is received.
        final StartAppAd startAppAd = new StartAppAd(context);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                delegate.onFailedLoadInterstitialError();
            }
        });
    }
}
