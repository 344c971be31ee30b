// Stand-in for the Google Mobile Ads SDK (no ad network here): an ad request and its builder.
package com.google.android.gms.ads;

public class c_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    private c_2() {
    }

    public static class a_2 {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
