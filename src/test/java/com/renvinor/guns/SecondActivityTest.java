/*
 * Drives SecondActivity through a real tap in MainActivity's gallery, then checks the pager and
 * when interstitials show. ClickCounter.count and InterstitialAd.filledUnits are static, so
 * reset() clears both after each test so no count or filled unit leaks into the next.
 */
package com.renvinor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.renvinor.guns.utilities.ClickCounter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondActivityTest {

    @After
    public void reset() {
        ClickCounter.count = 0;
        InterstitialAd.filledUnits.clear();
    }

    /** Taps the gallery's image at this position, as a user would. */
    private SecondActivity openViewerAt(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, position);
        // Building the viewer from the intent MainActivity actually sent gives it the same
        // position and image list extras.
        return Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void viewerPagesThroughTheImagesFromTheTappedOneAndItsButtonOpensThreeActivity() {
        SecondActivity second = openViewerAt(1);

        ViewPager pager = second.findViewById(R.id.pager);
        // One page per image, with the pager opened at the tapped position.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        boolean shown = false;
        // The manager holds only the pages the pager has created so far. The loop checks the page
        // whose argument_page is image2, and shown proves such a page existed.
        for (Fragment page : second.getSupportFragmentManager().getFragments()) {
            if ("image2".equals(page.getArguments().getString("argument_page"))) {
                ImageView image = page.getView().findViewById(R.id.image_page);
                assertEquals(Color.rgb(56, 142, 60), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
                shown = true;
            }
        }
        assertTrue(shown);

        second.findViewById(R.id.button_second).performClick();
        assertEquals(ThreeActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondCountedChangeShowsThePreloadedAdAndTheCountRestarts() {
        // Filling the first ad unit lets the preload succeed; the idle after opening runs its load
        // callback.
        InterstitialAd.filledUnits.add(SplashActivity.adUnitIds[0]);
        SecondActivity second = openViewerAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = second.findViewById(R.id.pager);

        // The first change only counts. The second brings the count to two, shows the ad, which
        // appears here as a toast, and restarts the count at zero.
        pager.setCurrentItem(1);
        assertEquals(0, ShadowToast.shownToastCount());
        pager.setCurrentItem(2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, ClickCounter.count);
        shadowOf(Looper.getMainLooper()).idle();

        // Presses count after their check, so two of them leave the ad to the next screen.
        Button button = second.findViewById(R.id.button_second);
        button.performClick();
        button.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        Robolectric.buildActivity(ThreeActivity.class, shadowOf(second).getNextStartedActivity()).setup();
        // Building ThreeActivity from the started intent shows the second ad and resets the count
        // again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, ClickCounter.count);
    }
}
