// Stand-in for the consent SDK, which is not served: hears the result of a status update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** The status was updated. */
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    /** The update failed. */
    void onFailedToUpdateConsentInfo(String errorDescription);
}
