// Stand-in for the Google Mobile Ads SDK (no ad network here): the SDK's initialisation.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The application id the SDK was initialised with, or null. */
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
