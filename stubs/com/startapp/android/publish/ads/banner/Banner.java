// Stand-in for the StartApp SDK.
package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import adstub.StubAd;

/** Loads itself once made, as the real banner does. */
public class Banner extends StubAd {

    public Banner(Context context, BannerListener listener) {
        super(context);
        load(StartAppSDK.appId, () -> {
            showBanner();
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }
}
