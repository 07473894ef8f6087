// Stand-in shared by the four ad SDK stand-ins in stubs/ (AdMob, Facebook Audience Network,
// StartApp, Appnext). There is no ad server here: a load succeeds for a non-empty placement id and
// fails for an empty or missing one, later on the main thread, as a real SDK's callback arrives.
package adstub;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner view: empty until loaded, then a plain solid placeholder marked "Ad". */
public class StubAd extends TextView {

    public StubAd(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void load(String id, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(id == null || id.isEmpty() ? failed : loaded);
    }

    protected void showBanner() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    /** A shown interstitial: a plain dialog marked "Ad". */
    public static void showInterstitial(Context context) {
        new AlertDialog.Builder(context).setMessage("Ad").show();
    }
}
