/*
 * Launches the app under Robolectric from the package's launch intent, whatever class the manifest
 * names. It then waits for that activity to start another and builds the next activity from the
 * captured intent. Finally it draws that activity's decor view into a PNG.
 */
package com.renvinor.guns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, the host here (README: mvn test -Dtest=AppStart): launches
 * the manifest's launcher activity, runs it until it hands over, prints which screen shows and
 * saves it as target/&lt;Activity&gt;.png. Kept out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + splash.getClass().getSimpleName());
        // Polls for up to 10 seconds while idling the main looper, because the hand-over waits on
        // timers and ad callbacks. On timeout, the assertion in Host.until fails the test.
        Host.until(10000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        // peekNextStartedActivity only looked at the intent; getNextStartedActivity takes it, here
        // to build the next screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idles the main looper so work posted during setup settles before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        View screen = activity.getWindow().getDecorView();
        // The decor view needs a nonzero size from layout, because Bitmap.createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must already exist
        // there, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + name + " (saved as target/" + name + ".png)");
    }
}
