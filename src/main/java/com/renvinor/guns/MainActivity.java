/*
 * Main screen: initializes the StartApp SDK with its splash turned off and asks the consent
 * library for the user's consent status. The consent form is shown only when that status is
 * UNKNOWN. The user's choice is then recorded in three places: the consent library, the default
 * SharedPreferences under CONSENT_PERS, and StartApp. A banner ad is loaded, and the image_array
 * strings become ImageItems, numbered from 1, shown in a grid through ImageAdapter. Tapping a cell
 * opens SecondActivity with the tapped position and the whole list.
 */
package com.renvinor.guns;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvinor.guns.adapters.ImageAdapter;
import com.renvinor.guns.models.ImageItem;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private AdView adsView;
    private ConsentForm consentForm;
    /**
     * Stays null if the privacy_url string is not a valid URL, and is then passed on to the form
     * builder as it is.
     */
    private URL privacyUrl = null;
    private GridView gridView;
    private ArrayList<ImageItem> items;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getResources().getString(R.string.app_id), true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_main);

        try {
            privacyUrl = new URL(getResources().getString(R.string.privacy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getResources().getString(R.string.publisher_id)};
        // The result arrives asynchronously. Only the UNKNOWN status opens the form, so a user
        // whose status is already known is not asked again. A failed update shows nothing, and the
        // screen carries on.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    showConsentForm(privacyUrl);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

        adsView = findViewById(R.id.adsView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adsView.loadAd(adRequest);

        items = new ArrayList<ImageItem>();

        // Item numbers start at 1, so the third name in image_array becomes item 3; the grid
        // position i used below starts at 0.
        for (int i = 0; i < getResources().getStringArray(R.array.image_array).length; i++){
            items.add(new ImageItem((i + 1), getResources().getStringArray(R.array.image_array)[i]));
        }

        gridView = findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                // SecondActivity opens its pager at this position, so a tap on the first cell
                // shows page 0.
                intent.putExtra("position_extra", i);
                intent.putExtra("array_extra", items);
                startActivity(intent);
            }
        });

        adapter = new ImageAdapter(MainActivity.this, items);
        gridView.setAdapter(adapter);
    }

    private void showConsentForm(URL privacyUrl) {
        // The field is assigned here before load() is called, so onConsentFormLoaded finds it set
        // when the asynchronous load completes.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        if (consentForm != null) {
                            consentForm.show();
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Records the closing status with the consent library so later status
                        // queries can reflect the choice.
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(consentStatus);

                        // Only PERSONALIZED counts as consent. Every other closing status,
                        // including non-personalized, is saved and passed to StartApp as false.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            // 1. Save the choice in preferences
                            MainActivity.this.setPersonalizedConsent(true);
                            // 2. Set Consent in StartApp
                            StartAppSDK.setUserConsent(MainActivity.this,
                                    "pas",
                                    System.currentTimeMillis(), true);
                        }
                        else {
                            // 1. Save the choice in preferences
                            MainActivity.this.setPersonalizedConsent(false);
                            // 2. Set Consent in StartApp
                            StartAppSDK.setUserConsent(MainActivity.this,
                                    "pas",
                                    System.currentTimeMillis(), false);
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // Loading is asynchronous; the form appears only from onConsentFormLoaded, and a load
        // error leaves the user without a form.
        consentForm.load();
    }

    /**
     * apply() writes the preference asynchronously, so the call returns before the value is on
     * disk.
     */
    public void setPersonalizedConsent(boolean consent) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("CONSENT_PERS", consent)
                .apply();
    }
}
