/*
 * Shows the first screen: a bundled HTML page in a web view, a rating prompt, and a button that
 * opens MiddleActivity. At start it launches a background download of a remote ad configuration.
 * When the download finishes on the UI thread, the result is saved through Util for later screens
 * and kept in crossPromotionEntity. It then picks the banner and interstitial networks and may
 * fill a cross-promotion panel. Ad generators report load failures through the
 * AdsOnLoadFailedCallback methods, which retry once with the fallback network from that same
 * configuration, so those callbacks need the download to have set crossPromotionEntity.
 */
package com.elvelia.pixelmon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import me.drakeet.materialdialog.MaterialDialog;

import org.jsoup.Jsoup;

public class MainActivity extends AppCompatActivity implements AdsOnLoadFailedCallback {
    protected MaterialDialog mMaterialDialog;
    /**
     * Preference key for the rating prompt; it defaults to true, so the prompt shows on every
     * launch until the positive button stores false.
     */
    protected final static String SHOW_ALERT = "showAlert";
    protected RelativeLayout relativeLayoutAd;
    protected CrossPromotionEntity crossPromotionEntity;
    protected AdGenerator adGenerator;
    /**
     * One-shot guards, one per ad kind: each allows a single fallback attempt after the first load
     * failure.
     */
    private boolean showInterstitial = true;
    private boolean showBanner = true;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad SDK is initialised here, before the downloader's callback builds any ad view.
        StartAppSDK.init(this, getString(R.string.startapp), true);
        StartAppAd.disableSplash();
        ///Banner AD
        relativeLayoutAd = findViewById(R.id.ad);
        try {
            // The download runs off the UI thread, and ads and the promotion panel are created
            // only when it completes, so a failed download leaves the screen without them.
            CrossDownloader crossDownloader = new CrossDownloader(this);
            crossDownloader.execute(getString(R.string.cross_promotion_url));
        } catch (Exception e) {
            e.printStackTrace();
        }

        showRateUs();

        //Load the local page in the web view
        WebView webView = this.findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/index.html");

        //an intent to the second activity
        next = findViewById(R.id.nextButton);
        next.setOnClickListener(new View.OnClickListener() {
            /*An onClick listener to define the actions of the button
            * the intent passes the user from the first activity to the second activity's page
            * */
            public void onClick (View v){
                Intent intent = new Intent(MainActivity.this, MiddleActivity.class);
                startActivity(intent);
            }
        });
    }

    protected void showRateUs() {
        // This preferences file is named after the app name string and is separate from the file
        // Util writes the ad configuration to.
        final SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        boolean showAlert = preferences.getBoolean(SHOW_ALERT, true);
        if (showAlert) {
            mMaterialDialog = new MaterialDialog(this)
                    .setTitle(getString(R.string.voteAppTitle))
                    .setMessage(getString(R.string.voteAppDescription))
                    .setNegativeButton(getString(R.string.voteAppDontShow), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // commit writes synchronously, so the flag is stored before the store
                            // page takes the user out of the app.
                            editor.putBoolean(SHOW_ALERT, false);
                            editor.commit();
                            // The market scheme is tried first; if no installed app handles it,
                            // startActivity throws and the catch opens the same listing as a web
                            // URL.
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            mMaterialDialog.dismiss();
                        }
            });
            mMaterialDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks a banner generator by network name and sets this activity as its delegate, so a load
     * failure reaches onFailedLoadBannerError. A name matching no case adds nothing, and a null
     * name makes the String switch throw NullPointerException. Each call replaces the adGenerator
     * field.
     */
    protected void createAndShowBanner(String bannerType, String bannerId) {
        switch (bannerType) {
            case "ADMOB":
                adGenerator = new AdAdmobGenerator();
                adGenerator.delegate = this;
                // Only this branch casts the view and issues the load request itself; the other
                // branches add whatever view their generator returns.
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
     * Same dispatch as createAndShowBanner, with one extra network name; the generator shows the
     * interstitial itself and nothing is added to the layout.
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
    public void onBackPressed() {
        // The ad SDK is told about the back press before the default handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onFailedLoadBannerError() {

        // Example: the primary banner fails, showBanner is true, so the fallback network is tried
        // and the flag becomes false. If the fallback also fails, this runs again, but the flag is
        // now false, so nothing more is retried.
        if (showBanner) {
            createAndShowBanner(crossPromotionEntity.getOnFailedBannerNetwork(), crossPromotionEntity.getOnFailedBannerPlacementId());
        }
        showBanner = false;
    }

    @Override
    public void onFailedLoadInterstitialError() {
        // Same single-retry rule as the banner callback, guarded by its own flag, so a banner
        // failure does not use up the interstitial retry.
        if (showInterstitial) {
            createAndShowInterstitial(crossPromotionEntity.getOnFailedInterstitialNetwork(), crossPromotionEntity.getOnFailedInterstitialPlacementId());
        }
        showInterstitial = false;
    }



    /**
     * Inner, non-static class, so onPostExecute can reach the activity's views, its startActivity
     * and its crossPromotionEntity field.
     */
    class CrossDownloader extends AsyncTask<String, String, CrossPromotionEntity> {

        private Context context;

        public CrossDownloader(Context context) {
            this.context = context;
        }

        @Override
        protected CrossPromotionEntity doInBackground(String... params) {
            CrossPromotionEntity crossPromotionEntity = null;
            try {
                // GET request to the URL from the string resource, with a query parameter and a 10
                // second timeout. ignoreContentType lets a non-HTML response parse, and doc.text()
                // flattens the page to plain text.
                org.jsoup.nodes.Document doc = Jsoup.connect(context.getString(R.string.cross_promotion_url))
                        .data("query", "Java")
                        .userAgent("Chrome")
                        .ignoreContentType(true)
                        .timeout(10000)
                        .get();
                // The JSON sits between the first two markers: for text
                // "head#JSON#{...}#JSON#tail", element 1 is "{...}". With no marker, the array has
                // one element and the index throws, which the catch turns into a null result.
                String json = doc.text().split("#JSON#")[1];
                Gson gson = new Gson();
                crossPromotionEntity = gson.fromJson(json, CrossPromotionEntity.class);
            } catch (Exception e) {
                // getMessage can be null, which Log.e rejects, so it is logged as text.
                Log.e("Error al conectar", String.valueOf(e.getMessage()));
            }
            // Null whenever the request, the split or the Gson parse failed.
            return crossPromotionEntity;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(String... progreso) {
            super.onProgressUpdate(progreso);
        }

        @Override
        protected void onPostExecute(final CrossPromotionEntity result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so views and ads can be created directly here.
            if (result != null) {
                Util.writeCrossPromotionEntity(context, result);
                // Keep the settings for the fallback networks used when an ad fails to load
                MainActivity.this.crossPromotionEntity = result;
                createAndShowBanner(result.getBannerNetwork(), result.getBannerPlacementId());
                createAndShowInterstitial(result.getInterstitialNetwork(), result.getInterstitialPlacementId());
                // An empty package name means no promotion, and the panel keeps the visibility the
                // layout gives it.
                if (result.getCrossPackage().length() > 0) {
                    final LinearLayout frameCross = findViewById(R.id.frameCross);
                    Button buttonCross = findViewById(R.id.buttonCross);
                    TextView textViewCrossTitle = findViewById(R.id.textViewCrossTitle);
                    TextView textViewFeature1 = findViewById(R.id.textViewFeature1);
                    TextView textViewFeature2 = findViewById(R.id.textViewFeature2);
                    TextView textViewFeature3 = findViewById(R.id.textViewFeature3);
                    TextView textViewCloseCross = findViewById(R.id.closeCrossPromotion);
                    textViewCrossTitle.setText(result.getCrossTitle());
                    textViewFeature1.setText(result.getCrossFeature1());
                    textViewFeature2.setText(result.getCrossFeature2());
                    textViewFeature3.setText(result.getCrossFeature3());
                    buttonCross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Same market-then-web fallback as the rating prompt, aimed at the
                                // promoted package.
                                Uri uri = Uri.parse("market://details?id=" + result.getCrossPackage());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + result.getCrossPackage());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });
                    textViewCloseCross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing only hides the panel for this activity instance; nothing is
                            // stored.
                            frameCross.setVisibility(View.GONE);
                        }
                    });
                    frameCross.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
