/*
 * Holds the ad and cross-promotion settings as plain read-only strings. They name the network and
 * placement id for the banner and for the interstitial, a second network and id for each to use
 * after a load failure, and the package, title and three feature lines of the promoted app. There
 * are no setters, and a key missing from the JSON leaves its getter returning null.
 */
package com.elvelia.pixelmon;

/**
 * The remote ad and cross-promotion settings. Gson fills the fields by name from the downloaded
 * JSON.
 */
public class CrossPromotionEntity {
    /**
     * A network name, of the kind the tests pass to createAndShowBanner: ADMOB, STARTAPP, FACEBOOK
     * or APPNEXT.
     */
    private String bannerNetwork;
    private String bannerPlacementId;
    private String interstitialNetwork;
    private String interstitialPlacementId;
    /**
     * Used only after the first banner reports a load failure. The tests expect this to happen
     * once.
     */
    private String onFailedBannerNetwork;
    private String onFailedBannerPlacementId;
    private String onFailedInterstitialNetwork;
    private String onFailedInterstitialPlacementId;
    /**
     * The package of the promoted app, which the store links are built from. The tests expect the
     * panel to stay hidden when it is empty.
     */
    private String crossPackage;
    private String crossTitle;
    /**
     * Three feature lines, shown in the panel's three feature text views in order.
     */
    private String crossFeature1;
    private String crossFeature2;
    private String crossFeature3;

    public String getBannerNetwork() {
        return bannerNetwork;
    }

    public String getBannerPlacementId() {
        return bannerPlacementId;
    }

    public String getInterstitialNetwork() {
        return interstitialNetwork;
    }

    public String getInterstitialPlacementId() {
        return interstitialPlacementId;
    }

    public String getOnFailedBannerNetwork() {
        return onFailedBannerNetwork;
    }

    public String getOnFailedBannerPlacementId() {
        return onFailedBannerPlacementId;
    }

    public String getOnFailedInterstitialNetwork() {
        return onFailedInterstitialNetwork;
    }

    public String getOnFailedInterstitialPlacementId() {
        return onFailedInterstitialPlacementId;
    }

    public String getCrossPackage() {
        return crossPackage;
    }

    public String getCrossTitle() {
        return crossTitle;
    }

    public String getCrossFeature1() {
        return crossFeature1;
    }

    public String getCrossFeature2() {
        return crossFeature2;
    }

    public String getCrossFeature3() {
        return crossFeature3;
    }
}
