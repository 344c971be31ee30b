/*
 * Checks FourActivity's install step end to end. Each file copied to Download/mods on external
 * storage must match its asset, the progress text must read finished, and only a second install
 * must toast.
 */
package com.renvinor.guns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FourActivityTest {

    /**
     * Builds a fresh FourActivity and idles the main looper until btn_four turns visible, for up
     * to 25 seconds. The button starts GONE, so this also checks that it stays hidden while the
     * install runs.
     */
    private FourActivity installUntilDone() throws Exception {
        FourActivity four = Robolectric.buildActivity(FourActivity.class).setup().get();
        View button = four.findViewById(R.id.btn_four);
        assertEquals(View.GONE, button.getVisibility());
        Host.until(25000, () -> button.getVisibility() == View.VISIBLE);
        return four;
    }

    @Test
    public void installCopiesTheModsToDownloadCountsToTheEndAndToastsFromTheSecondTimeOn() throws Exception {
        // External storage must report as mounted, and Download must exist, before the activity
        // starts. The test makes only the parent folder and leaves mods itself to the activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File mods = new File(Environment.getExternalStorageDirectory(), "Download/mods");
        // mkdirs returns false when the folder already exists, so this relies on each test
        // starting with empty storage.
        assertTrue(mods.getParentFile().mkdirs());

        FourActivity four = installUntilDone();

        String[] assets = four.getAssets().list("mods");
        assertEquals(2, assets.length);
        for (String name : assets) {
            try (InputStream in = four.getAssets().open("mods/" + name)) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(mods, name).toPath()));
            }
        }
        // text_operation formatted with 100 and "%" is the finished progress line.
        assertEquals(four.getString(R.string.text_operation, 100, "%"),
                ((TextView) four.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(View.VISIBLE, four.findViewById(R.id.tv_hidden).getVisibility());
        // The first install, into an empty folder, shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        four.findViewById(R.id.btn_four).performClick();
        assertEquals(ThreeActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());

        FourActivity again = installUntilDone();
        // The second install finds the files already copied and toasts the downloaded string.
        assertEquals(again.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());
    }
}
