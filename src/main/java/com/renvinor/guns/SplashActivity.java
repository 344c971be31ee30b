/*
 * Splash screen that initializes Mobile Ads with admob_id, then tries the interstitial ad unit IDs
 * in order. Once one loads, MainActivity is opened and the interstitial is shown over it. A failed
 * load moves on to the next ID. After the last ID fails, a 500 ms Timer opens MainActivity on the
 * UI thread. admobId stays public and static for other code to read.
 */
package com.renvinor.guns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends FragmentActivity{

    private TextView messageView;
    /**
     * This instance is replaced by the first loadAd call in onCreate.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(this);
    public static String admobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        admobId = getResources().getString(R.string.admob_id);
        com.google.android.gms.ads.MobileAds.initialize(this, admobId);

        messageView = findViewById(R.id.textview_message);
        loadAd(0);
    }

    public static final String[] adUnitIds = {
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/1111111111"
    };

    private void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Each attempt creates a fresh InterstitialAd for adUnitIds[index], and the field always
     * points to the latest attempt.
     */
    private void loadAd(final int index) {
        interstitialAd = null;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitIds[index]);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                boolean adLoaded = interstitialAd.isLoaded();
                // The splash is finished before show(), so the ad appears on top of the main
                // screen.
                openMainActivity();
                if (adLoaded) {
                    interstitialAd.show();
                } else {
                    loadAd(index + 1);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With two IDs, a failure at index 0 retries with index 1, and a failure at index
                // 1 falls through to the timer.
                if (index < adUnitIds.length - 1) {
                    loadAd(index + 1);
                } else {
                    // The Timer's callback runs on a background thread, which is why starting the
                    // activity is posted back with runOnUiThread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The single task ends the timer's thread.
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After the last failure this is normally false, so the main
                                    // screen opens without an ad.
                                    boolean adLoaded = interstitialAd.isLoaded();
                                    openMainActivity();
                                    if (adLoaded) {
                                        interstitialAd.show();
                                    }
                                }
                            });
                        }
                    }, 500);
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
