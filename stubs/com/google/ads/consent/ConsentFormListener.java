// Stand-in for the consent SDK, which is not served: hears the consent form's events.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** The form has loaded. */
    public void onConsentFormLoaded() {
    }

    /** The form failed to load. */
    public void onConsentFormError(String errorDescription) {
    }

    /** The form closed with the user's choice. */
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    /** The form opened. */
    public void onConsentFormOpened() {
    }
}
