// Stand-in for the Google Mobile Ads SDK (no ad network here): an interstitial ad. Every load
// fails with the no-fill code, except for the units that a test's own call puts in filledUnits;
// their loads succeed, and show() shows a Toast in place of the ad, once per load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {
    /** Set by tests alone: the ad units whose loads succeed. */
    public static final Set<String> filledUnits = new HashSet<>();

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears the result on the main thread. */
    public void loadAd(AdRequest request) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = filledUnits.contains(adUnitId);
                if (listener == null) return;
                if (loaded) listener.onAdLoaded();
                else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Toast.makeText(context, "Interstitial ad " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
