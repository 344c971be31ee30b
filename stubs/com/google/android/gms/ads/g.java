// Stand-in for the Google Mobile Ads SDK (no ad network here): an interstitial ad. Every load
// fails with the no-fill code, except for the units that a test's own call puts in filledUnits;
// their loads succeed, and b() shows a Toast in place of the ad, once per load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class g {
    /** Set by tests alone: the ad units whose loads succeed. */
    public static final Set<String> filledUnits = new HashSet<>();

    private final Context context;
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears the result on the main thread. */
    public void a(c_2 request) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = filledUnits.contains(adUnitId);
                if (listener == null) return;
                if (loaded) listener.a();
                else listener.a(c_2.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        Toast.makeText(context, "Interstitial ad " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
