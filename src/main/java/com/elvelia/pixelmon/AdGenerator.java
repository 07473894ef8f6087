package com.elvelia.pixelmon;

import android.content.Context;
import android.view.View;

/**
 * Makes the ads of one network. Load failures are passed to the delegate.
 */
public abstract class AdGenerator {
    /**
     * Must be set before any load can fail, or the failure callback throws NullPointerException.
     */
    public AdsOnLoadFailedCallback delegate;

    public abstract View generateBanner(Context context, String id);

    public abstract void showInterstitial(Context context, String id);
}
