// Stand-in for the Google Mobile Ads SDK (no ad network here): the ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when the ad has loaded. */
    public void onAdLoaded() {
    }

    /** Called when the load failed, with an error code such as AdRequest.ERROR_CODE_NO_FILL. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
