/*
 * Covers MainActivity's consent flow, run against ConsentForm and StartAppSDK, and its image
 * gallery. StartAppSDK.consent is static, so forgetConsent clears it before each test. The stored
 * CONSENT_PERS choice makes a later MainActivity skip the form.
 */
package com.renvinor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.renvinor.guns.models.ImageItem;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void forgetConsent() {
        StartAppSDK.consent = null;
    }

    /**
     * Builds MainActivity and clicks item option in the consent form's list, then idles so the
     * listener's result lands. ConsentForm lists its enabled options with personalised first, so
     * option 0 is the personalised choice when it is offered.
     */
    private MainActivity chooseInConsentForm(int option) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ((ShadowAlertDialog) shadowOf(form)).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void personalizedConsentIsStoredAndHandedToStartApp() {
        MainActivity main = chooseInConsentForm(0);

        // Choosing in the form also starts StartAppSDK with the app_id string.
        assertEquals(main.getString(R.string.app_id), StartAppSDK.appId);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("CONSENT_PERS", false));
        assertEquals(Boolean.TRUE, StartAppSDK.consent);
    }

    @Test
    public void anyOtherChoiceIsNoConsentAndAKnownStatusShowsNoForm() {
        MainActivity main = chooseInConsentForm(1);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
        // A default of true would pass the check only if the key had been written, so this proves
        // that false was stored.
        assertFalse(preferences.getBoolean("CONSENT_PERS", true));
        assertEquals(Boolean.FALSE, StartAppSDK.consent);

        // Forgets earlier dialogs, so a null latest dialog shows that the second MainActivity
        // opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void galleryShowsEachImageAndATapOpensTheViewerAtIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.adsView) instanceof AdView);
        GridView grid = main.findViewById(R.id.gridview);
        String[] names = main.getResources().getStringArray(R.array.image_array);
        assertEquals(names.length, grid.getAdapter().getCount());
        // Position 2 is the third name in image_array; the colour of its drawable's top-left pixel
        // shows the right image was bound.
        ImageView last = grid.getAdapter().getView(2, null, grid).findViewById(R.id.image);
        assertEquals(Color.rgb(25, 118, 210), ((BitmapDrawable) last.getDrawable()).getBitmap().getPixel(0, 0));

        // A null view with position 2 and id 2 still reaches the grid's item click listener.
        grid.performItemClick(null, 2, 2);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position_extra", -1));
        // The viewer gets the tapped position and the whole parcelled ImageItem list. Index 2
        // holding names[2] shows the list keeps image_array order.
        ArrayList<ImageItem> items = intent.getParcelableArrayListExtra("array_extra");
        assertEquals(names[2], items.get(2).getImageName());
    }
}
