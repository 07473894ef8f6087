/*
 * Shows the second screen: a bundled HTML page in a web view and a button that opens LastActivity.
 * It downloads nothing. Instead it reads the configuration MainActivity saved through Util and
 * starts the banner and interstitial from it right away. Load failures come back through the
 * AdsOnLoadFailedCallback methods, which retry once with the fallback networks stored in that
 * configuration.
 */
package com.elvelia.pixelmon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MiddleActivity extends AppCompatActivity implements AdsOnLoadFailedCallback {
    protected RelativeLayout relativeLayoutAd;
    protected CrossPromotionEntity crossPromotionEntity;
    protected AdGenerator adGenerator;
    /**
     * One-shot guards: each ad kind gets a single fallback attempt after its first load failure.
     */
    private boolean showInterstitial = true;
    private boolean showBanner = true;
    private Button download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);
        // The SDK is initialised before the ad calls below, since this activity creates its ads
        // directly in onCreate.
        StartAppSDK.init(this, getString(R.string.startapp), true);
        StartAppAd.disableSplash();
        ///Banner AD
        relativeLayoutAd = findViewById(R.id.ad);
        try {
            // If nothing has been saved yet, this returns null and the next getter throws
            // NullPointerException. The catch absorbs it, so the page and button still load, with
            // no ads.
            crossPromotionEntity = Util.readCrossPromotionEntity(this);
            createAndShowBanner(crossPromotionEntity.getBannerNetwork(), crossPromotionEntity.getBannerPlacementId());
            createAndShowInterstitial(crossPromotionEntity.getInterstitialNetwork(), crossPromotionEntity.getInterstitialPlacementId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Load the local page in the web view
        WebView webView = this.findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/index2.html");

        //an intent to the third activity
        download = findViewById(R.id.downloadButton);
        download.setOnClickListener(new View.OnClickListener() {
            /*An onClick listener to define the actions of the button
            * the intent passes the user from the second activity to the third activity's page
            * */
            public void onClick (View v){
                Intent intent = new Intent(MiddleActivity.this, LastActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad SDK is told about the back press before the default handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Same network dispatch as in MainActivity; this activity is set as delegate so failures reach
     * the callbacks below.
     */
    protected void createAndShowBanner(String bannerType, String bannerId) {
        switch (bannerType) {
            case "ADMOB":
                adGenerator = new AdAdmobGenerator();
                adGenerator.delegate = this;
                AdView adViewAdmob = (AdView) adGenerator.generateBanner(this, bannerId);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adViewAdmob.loadAd(adRequest);
                relativeLayoutAd.addView(adViewAdmob);
                break;
            case "STARTAPP":
                adGenerator = new AdStartappGenerator();
                adGenerator.delegate = this;
                relativeLayoutAd.addView(adGenerator.generateBanner(this, bannerId));
                break;
            case "FACEBOOK":
                adGenerator = new AdFacebookGenerator();
                adGenerator.delegate = this;
                relativeLayoutAd.addView(adGenerator.generateBanner(this, bannerId));
                break;
        }
    }

    /**
     * Interstitial counterpart of createAndShowBanner; an unknown network name shows nothing.
     */
    protected void createAndShowInterstitial(String interstitialType, String interstitialId) {
        switch (interstitialType) {
            case "ADMOB":
                adGenerator = new AdAdmobGenerator();
                adGenerator.delegate = this;
                adGenerator.showInterstitial(this, interstitialId);
                break;
            case "APPNEXT":
                adGenerator = new AdAppnextGenerator();
                adGenerator.delegate = this;
                adGenerator.showInterstitial(this, interstitialId);
                break;
            case "STARTAPP":
                adGenerator = new AdStartappGenerator();
                adGenerator.delegate = this;
                adGenerator.showInterstitial(this, interstitialId);
                break;
            case "FACEBOOK":
                adGenerator = new AdFacebookGenerator();
                adGenerator.delegate = this;
                adGenerator.showInterstitial(this, interstitialId);
                break;
        }
    }

    @Override
    public void onFailedLoadBannerError() {

        // The first failure switches to the fallback network and clears the flag, so a failure of
        // the fallback itself triggers no further attempt.
        if (showBanner) {
            createAndShowBanner(crossPromotionEntity.getOnFailedBannerNetwork(), crossPromotionEntity.getOnFailedBannerPlacementId());
        }
        showBanner = false;
    }

    @Override
    public void onFailedLoadInterstitialError() {
        // Same single-retry rule for interstitials, with its own flag.
        if (showInterstitial) {
            createAndShowInterstitial(crossPromotionEntity.getOnFailedInterstitialNetwork(), crossPromotionEntity.getOnFailedInterstitialPlacementId());
        }
        showInterstitial = false;
    }
}
