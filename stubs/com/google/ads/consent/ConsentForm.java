// Stand-in for the consent SDK, which is not served: a plain dialog that lists the enabled
// options and hands the user's choice to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;

public class ConsentForm {
    private final Builder builder;
    private final ArrayList<String> labels = new ArrayList<>();
    private final ArrayList<ConsentStatus> statuses = new ArrayList<>();

    private ConsentForm(Builder builder) {
        this.builder = builder;
        if (builder.personalized) add("Personalized ads", ConsentStatus.PERSONALIZED);
        if (builder.nonPersonalized) add("Non-personalized ads", ConsentStatus.NON_PERSONALIZED);
        // The ad-free choice leaves the status unknown.
        if (builder.adFree) add("Ad-free", ConsentStatus.UNKNOWN);
    }

    private void add(String label, ConsentStatus status) {
        labels.add(label);
        statuses.add(status);
    }

    /** Loads the form; it needs the privacy policy's URL. */
    public void load() {
        // load() answers the listener at once, unlike the consent SDK, whose form loads
        // asynchronously in a WebView.
        if (builder.privacyUrl == null) builder.listener.onConsentFormError("No privacy policy URL");
        else builder.listener.onConsentFormLoaded();
    }

    /** Shows the form. */
    public void show() {
        // Shows a plain list dialog of the enabled options, where the consent SDK shows its form
        // as a WebView page.
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads and your data (" + builder.privacyUrl + ")")
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.listener.onConsentFormClosed(statuses.get(which), statuses.get(which) == ConsentStatus.UNKNOWN);
                    }
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalised ads. */
        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        /** Offers non-personalised ads. */
        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        /** Offers an ad-free choice. */
        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
