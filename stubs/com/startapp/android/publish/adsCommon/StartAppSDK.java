// Stand-in for the StartApp SDK (no ad network here): keeps what it is given.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;
    public static String consentType;
    public static long consentTimestamp;
    public static Boolean consent;

    public static void init(Context context, String applicationId, boolean enableReturnAds) {
        appId = applicationId;
        returnAds = enableReturnAds;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
        consentType = type;
        consentTimestamp = timestamp;
        consent = enabled;
    }
}
