package com.renvinor.guns.utilities;

import android.app.Activity;
import android.content.Context;

import com.renvinor.guns.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial, loaded from the ad units of SplashActivity.adUnitIds, for the screens
 * to show when ClickCounter reaches two.
 */
public class AdManager {

    private static AdManager instance;
    private InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * Loads unit adUnitIds[index]; a failed unit falls through to the next, as in SplashActivity.
     * With show true the ad shows as soon as it loads.
     */
    public static void preload(final Context context, final int index, final boolean show) {
        final InterstitialAd ad = new InterstitialAd(context.getApplicationContext());
        getInstance().interstitialAd = ad;
        ad.setAdUnitId(SplashActivity.adUnitIds[index]);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (show) ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (index < SplashActivity.adUnitIds.length - 1) preload(context, index + 1, show);
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial, if there is one, and starts loading the next.
     */
    public void showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        preload(activity, 0, false);
    }
}
