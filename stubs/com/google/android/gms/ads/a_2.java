// Stand-in for the Google Mobile Ads SDK (no ad network here): the ad listener.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Called when the ad has loaded. */
    public void a() {
    }

    /** Called when the load failed, with an error code such as c_2.ERROR_CODE_NO_FILL. */
    public void a(int errorCode) {
    }
}
