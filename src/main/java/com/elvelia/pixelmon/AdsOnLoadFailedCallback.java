package com.elvelia.pixelmon;

/**
 * Told by an AdGenerator when its banner or interstitial fails to load, so that the activity can
 * try the fallback network.
 */
public interface AdsOnLoadFailedCallback {
    /**
     * Each generator calls these from its network's failure callback.
     */
    void onFailedLoadBannerError();

    void onFailedLoadInterstitialError();
}
