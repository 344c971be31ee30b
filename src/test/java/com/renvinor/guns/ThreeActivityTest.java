/*
 * Tests three parts of ThreeActivity: the rating dialog, the recommended-apps list and the
 * download step. The list is fetched over HTTP from the local server that
 * Host.serveRecommendedApps starts. reset() stops that server and zeroes the static ClickCounter
 * after each test.
 */
package com.renvinor.guns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvinor.guns.dialogs.DownloadDialog;
import com.renvinor.guns.utilities.ClickCounter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThreeActivityTest {

    /**
     * Each store intent checked here carries this prefix followed by a package id as its data.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private HttpServer server;

    @After
    public void reset() {
        ClickCounter.count = 0;
        if (server != null) server.stop(0);
    }

    /**
     * Starts the server before the activity, so its loader finds the list, then waits until the
     * list turns visible, which a failed load never makes it.
     */
    private ThreeActivity openWithRecommendedApps() throws Exception {
        server = Host.serveRecommendedApps(RuntimeEnvironment.getApplication());
        ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        Host.until(10000, () -> three.findViewById(R.id.listRecommendedApp).getVisibility() == View.VISIBLE);
        return three;
    }

    /**
     * Finds the dialog's RatingBar by type in its view tree and sets the stars. It then presses
     * the given button and idles so the click handlers run.
     */
    private AlertDialog rate(int stars, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void ratingDialogShowsUntilRatedAndHighStarsOpenTheStorePage() {
        ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        rate(4, DialogInterface.BUTTON_POSITIVE);
        // Four stars with the positive button open the store page of the app's own package. A
        // later activity shows no dialog, so the rating is remembered.
        assertEquals(STORE + "com.renvinor.guns", shadowOf(three).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        Robolectric.buildActivity(ThreeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowStarsOpenNothingAndLaterAsksAgain() {
        Robolectric.buildActivity(ThreeActivity.class).setup();
        // Three stars with the neutral button leave the app unrated, so the next activity asks
        // again with a new dialog.
        AlertDialog dialog = rate(3, DialogInterface.BUTTON_NEUTRAL);
        ShadowDialog.reset();
        ThreeActivity asked = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        // Three stars with the positive button open nothing, yet still stop any later asking.
        rate(3, DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(asked).getNextStartedActivity());
        ShadowDialog.reset();
        Robolectric.buildActivity(ThreeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recommendedAppsShowWithIconAndTitleAndATapOpensTheirStorePage() throws Exception {
        ThreeActivity three = openWithRecommendedApps();
        ListView list = three.findViewById(R.id.listRecommendedApp);

        // The served list holds three apps. Row 0 shows its title and the icon fetched from the
        // server.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Maps for the game", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        ImageView icon = row.findViewById(R.id.imgItem);
        assertEquals(Color.rgb(245, 124, 0), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));

        // Row 1 is the app com.example.skins, whose store page the tap opens.
        list.performItemClick(row, 1, 1);
        assertEquals(STORE + "com.example.skins", shadowOf(three).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedLoadLeavesTheListAsDeclared() throws Exception {
        ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        // With no server the loader's request fails. finishQueuedTasks waits for it and delivers
        // the empty result, which leaves the list gone and without an adapter.
        Host.finishQueuedTasks();

        ListView list = three.findViewById(R.id.listRecommendedApp);
        assertEquals(View.GONE, list.getVisibility());
        assertNull(list.getAdapter());
    }

    @Test
    public void downloadStepAsksForStorageThenCountsTwiceListsTheAppsAndLeadsToFourActivity() throws Exception {
        ThreeActivity three = openWithRecommendedApps();
        Button next = three.findViewById(R.id.btn_three);
        String tag = DownloadDialog.class.getName();

        // Without storage permission, the first press only requests both storage permissions and
        // opens no DownloadDialog.
        next.performClick();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(three).getLastRequestedPermission().requestedPermissions);
        assertNull(three.getSupportFragmentManager().findFragmentByTag(tag));

        // With WRITE_EXTERNAL_STORAGE granted, the second press opens DownloadDialog, tagged with
        // its class name.
        shadowOf(three.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDialog dialog = (DownloadDialog) three.getSupportFragmentManager().findFragmentByTag(tag);
        TextView description = dialog.getDialog().findViewById(R.id.tv_desc_progress);
        assertEquals(three.getString(R.string.download_text1), description.getText().toString());
        ListView apps = dialog.getDialog().findViewById(R.id.list);
        // The dialog lists the same three apps, and tapping one opens its store page while the
        // download continues.
        assertEquals(3, apps.getAdapter().getCount());
        apps.performItemClick(null, 2, 2);
        assertEquals(STORE + "com.example.seeds", shadowOf(three).getNextStartedActivity().getDataString());

        // The download counts twice: first the description moves to download_text2, then status
        // reaches 100%. After that the dialog is removed and btn_three reads button_next.
        Host.until(15000, () -> description.getText().toString().equals(three.getString(R.string.download_text2)));
        TextView status = dialog.getDialog().findViewById(R.id.tv_status);
        Host.until(15000, () -> next.getText().toString().equals(three.getString(R.string.button_next)));
        assertEquals("100%", status.getText().toString());
        assertFalse(dialog.isAdded());

        // Once relabelled, the same button opens FourActivity.
        next.performClick();
        assertEquals(FourActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
    }
}
