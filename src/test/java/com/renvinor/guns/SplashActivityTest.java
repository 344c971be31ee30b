/*
 * Checks SplashActivity's start. It sets up MobileAds with admob_id and tries the ad units in
 * order. It then opens MainActivity and finishes: about 500 ms after every unit fails, or at once
 * when a unit fills and its ad shows.
 */
package com.renvinor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void emptyTheAdNetwork() {
        // filledUnits is static, so clearing it keeps one test's filled unit out of the next.
        InterstitialAd.filledUnits.clear();
    }

    @Test
    public void whenEveryUnitFailsMainActivityOpensAfter500Ms() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.admob_id), MobileAds.appId);

        // Idling runs the failing loads; no activity has started yet, because the hand-over is
        // delayed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        long failed = System.currentTimeMillis();
        Host.until(5000, () -> shadowOf(splash).peekNextStartedActivity() != null);

        // The time is read after the failures, so 450 rather than 500 leaves slack for scheduling.
        assertTrue(System.currentTimeMillis() - failed >= 450);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedUnitFallsThroughToTheNextWhoseAdShowsAsMainActivityOpens() {
        // Only the second unit fills, so the first fails and falls through to it. The toast naming
        // that unit shows its ad was shown.
        InterstitialAd.filledUnits.add(SplashActivity.adUnitIds[1]);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(SplashActivity.adUnitIds[1]));
    }
}
