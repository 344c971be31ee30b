package com.renvinor.guns.utilities;

import android.app.Activity;
import android.content.Context;

import com.renvinor.guns.SplashActivity;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Holds one interstitial, loaded from the ad units of SplashActivity.adUnitIds, for the screens
 * to show when ClickCounter reaches two.
 */
public class AdManager {

    private static AdManager instance;
    private g interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * Loads unit adUnitIds[index]; a failed unit falls through to the next, as in SplashActivity.
     * With show true the ad shows as soon as it loads.
     */
    public static void preload(final Context context, final int index, final boolean show) {
        final g ad = new g(context.getApplicationContext());
        getInstance().interstitialAd = ad;
        ad.a(SplashActivity.adUnitIds[index]);
        ad.a(new a_2() {
            @Override
            public void a() {
                if (show) ad.b();
            }

            @Override
            public void a(int errorCode) {
                if (index < SplashActivity.adUnitIds.length - 1) preload(context, index + 1, show);
            }
        });
        ad.a(new c_2.a_2().a());
    }

    /**
     * Shows the loaded interstitial, if there is one, and starts loading the next.
     */
    public void showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
        preload(activity, 0, false);
    }
}
