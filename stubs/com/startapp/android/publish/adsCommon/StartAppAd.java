// Stand-in for the StartApp SDK.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import adstub.StubAd;

public class StartAppAd extends Ad {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
    }

    /** No exit ad is set up here, so back goes on as usual. */
    public static void onBackPressed(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        StubAd.load(StartAppSDK.appId, () -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }

    public void showAd() {
        StubAd.showInterstitial(context);
    }
}
