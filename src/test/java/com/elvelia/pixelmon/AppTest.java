/*
 * Robolectric tests that run the three screens against a local HTTP server standing in for the
 * settings source. They check pages, titles, banners, interstitial dialogs, the cross-promotion
 * panel, the rate dialog and the fallback rules. serve binds the server on the host and port of
 * cross_promotion_url and answers every path with one page. launch runs AsyncTasks inline and
 * drains the main looper, so the settings download and the ad callbacks are finished before any
 * assertion. Banners are read as children of R.id.ad, and interstitials as the latest AlertDialog.
 */
package com.elvelia.pixelmon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static so that the helpers, Launcher and stopServer share one server. It is null while none
     * is running.
     */
    static HttpServer server;

    /** Serves the page on the port that R.string.cross_promotion_url names. */
    static void serve(String page) throws IOException {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.cross_promotion_url));
        // A backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, not the character count, so pages with non-ASCII text
            // are framed correctly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String settings() throws IOException {
        // A relative path, so the tests must run from the project root that holds
        // stubs/settings.html.
        return new String(Files.readAllBytes(Paths.get("stubs/settings.html")), StandardCharsets.UTF_8);
    }

    /** Starts the activity; the settings download runs to its end on the way. */
    static <T extends Activity> T launch(Class<T> activityClass) {
        // Runs each AsyncTask on the calling thread, so the settings download completes inside
        // setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        // Draining the looper delivers the ad callbacks, which arrive as posts to the main thread.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @After
    public void stopServer() {
        // Tests that never call serve leave this null, so there is nothing to stop.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static ViewGroup ads(Activity activity) {
        return activity.findViewById(R.id.ad);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String interstitial() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns an empty string when no dialog was shown, so tests can assert that no
        // interstitial appeared.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The store page or the activity that the last tap opened. */
    private static String started(Activity activity) {
        // Removes the intent from the queue of started activities, so each call checks the next
        // tap. Store links carry data, while screen changes carry a component.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void pagesAdsAndSettingsFromTheServer() throws IOException {
        serve(settings());
        MainActivity main = launch(MainActivity.class);
        assertEquals("Guide", main.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/index.html", page(main));
        assertEquals("Try our notes app", Util.readCrossPromotionEntity(main).getCrossTitle());
        assertTrue(ads(main).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("Ad", text(ads(main).getChildAt(0)));
        assertEquals("Ad", interstitial());

        main.findViewById(R.id.nextButton).performClick();
        assertEquals(MiddleActivity.class.getName(), started(main));
        // Cleared so that the middle screen's interstitial is not mistaken for the one from the
        // main screen.
        ShadowAlertDialog.reset();
        // Launched separately, because the recorded intent only shows that the start was asked
        // for.
        MiddleActivity middle = launch(MiddleActivity.class);
        assertEquals("file:///android_asset/index2.html", page(middle));
        assertEquals("Ad", text(ads(middle).getChildAt(0)));
        assertEquals("Ad", interstitial());

        middle.findViewById(R.id.downloadButton).performClick();
        assertEquals(LastActivity.class.getName(), started(middle));
        assertEquals("file:///android_asset/index3.html", page(launch(LastActivity.class)));
        // Back finishes each screen. Both are checked together below.
        middle.onBackPressed();
        main.onBackPressed();
        assertTrue(middle.isFinishing() && main.isFinishing());
    }

    @Test
    public void bannerAndInterstitialOfEachNetwork() {
        MainActivity main = launch(MainActivity.class);
        // The ids are all non-empty. OTHER stands for a name that no case handles.
        String[] networks = {"ADMOB", "STARTAPP", "FACEBOOK", "APPNEXT", "OTHER"};
        for (int i = 0; i < networks.length; i++) {
            int dialogs = ShadowDialog.getShownDialogs().size();
            main.createAndShowBanner(networks[i], "id");
            main.createAndShowInterstitial(networks[i], "id");
            shadowOf(getMainLooper()).idle();
            // Trace: ADMOB, STARTAPP and FACEBOOK each add a banner, giving 1, 2 and 3 views.
            // APPNEXT gives no banner and OTHER gives nothing, so the count stays at 3. Each of
            // the first four adds one dialog, and OTHER adds none.
            assertEquals(Math.min(i + 1, 3), ads(main).getChildCount());
            assertEquals("Ad", text(ads(main).getChildAt(Math.min(i, 2))));
            assertEquals(i < 4 ? dialogs + 1 : dialogs, ShadowDialog.getShownDialogs().size());
            // At OTHER this still sees the dialog shown for APPNEXT.
            assertEquals("Ad", interstitial());
        }
    }

    @Test
    public void failedAdsFallBackOnce() throws IOException {
        // Removing banner-1 and interstitial-1 makes the first banner and interstitial fail, as
        // the assertions show. The empty first view stays in place, and the Facebook fallback
        // banner is added after it.
        serve(settings().replace("banner-1", "").replace("interstitial-1", ""));
        MainActivity main = launch(MainActivity.class);
        assertEquals(2, ads(main).getChildCount());
        assertEquals("", text(ads(main).getChildAt(0)));
        assertTrue(ads(main).getChildAt(1) instanceof com.facebook.ads.AdView);
        assertEquals("Ad", text(ads(main).getChildAt(1)));
        assertEquals("Ad", interstitial());
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Further failure reports after the fallback add no banner and no dialog, so the fallback
        // runs only once.
        main.onFailedLoadBannerError();
        main.onFailedLoadInterstitialError();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ads(main).getChildCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void crossPromotionPanel() throws IOException {
        serve(settings());
        MainActivity main = launch(MainActivity.class);
        View panel = main.findViewById(R.id.frameCross);
        assertEquals(View.VISIBLE, panel.getVisibility());
        int[] ids = {R.id.textViewCrossTitle, R.id.textViewFeature1, R.id.textViewFeature2, R.id.textViewFeature3};
        String[] texts = {"Try our notes app", "Quick notes", "Lists and reminders", "Works offline"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(main.findViewById(ids[i])));
        }
        main.findViewById(R.id.buttonCross).performClick();
        assertEquals("market://details?id=com.example.notes", started(main));
        String web = "https://play.google.com/store/apps/details?id=com.example.notes";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.buttonCross).performClick();
        assertEquals(web, started(main));
        main.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        stopServer();
        // The same settings with an empty package hide the panel, and only one banner view is
        // expected.
        serve(settings().replace("com.example.notes", ""));
        main = launch(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.frameCross).getVisibility());
        assertEquals(1, ads(main).getChildCount());
    }

    @Test
    public void rateUsUntilOk() {
        // Negative only dismisses the dialog, so the next launch shows it again. Positive opens
        // the app's store page, and later launches make no dialog at all.
        launch(MainActivity.class).mMaterialDialog.getNegativeButton().performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MainActivity main = launch(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.mMaterialDialog.getPositiveButton().performClick();
        assertEquals("market://details?id=com.elvelia.pixelmon", started(main));
        assertNull(launch(MainActivity.class).mMaterialDialog);
    }

    @Test
    public void noSettingsNoAdsAndNoPanel() throws IOException {
        assertNoSettings(launch(MainActivity.class));
        // A page that holds no settings counts the same as no server at all.
        serve("<html><body>no settings</body></html>");
        assertNoSettings(launch(MainActivity.class));
    }

    private static void assertNoSettings(MainActivity main) {
        assertNull(Util.readCrossPromotionEntity(main));
        assertEquals(0, ads(main).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.frameCross).getVisibility());
        assertEquals("", interstitial());
    }

    @Test
    public void middleWithNothingSavedHasNoAds() {
        // Nothing was saved by a main launch in this test, so the middle screen has no settings to
        // build ads from.
        MiddleActivity middle = launch(MiddleActivity.class);
        assertEquals(0, ads(middle).getChildCount());
        assertEquals("", interstitial());
        assertEquals("file:///android_asset/index2.html", page(middle));
    }
}
