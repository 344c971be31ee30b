// Stand-in for the consent SDK, which is not served: hears the consent form's events.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** The form has loaded. */
    public void a() {
    }

    /** The form failed to load. */
    public void a(String errorDescription) {
    }

    /** The form closed with the user's choice. */
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    /** The form opened. */
    public void b() {
    }
}
