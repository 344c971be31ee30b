// Stand-in for the StartApp SDK (no ad network here): keeps whether its splash is disabled.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static boolean splashDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }
}
