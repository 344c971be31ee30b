/*
 * Screen that lists recommended apps loaded by AppLoader, may offer a rating dialog, and gates its
 * button behind storage permission and a DownloadDialog run. The static ClickCounter.count is
 * shared state that decides when AdManager shows an ad, both on creation and on each press. The
 * first permitted press opens DownloadDialog with the current apps list. When the dialog calls
 * onDataLoaded, readyToProceed is set and the next permitted press starts FourActivity. Clicking
 * an item in the list opens the store page for that app's id.
 */
package com.renvinor.guns;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.renvinor.guns.adapters.AppAdapter;
import com.renvinor.guns.dialogs.DownloadDialog;
import com.renvinor.guns.models.AppItem;
import com.renvinor.guns.tasks.AppLoader;
import com.renvinor.guns.utilities.AdManager;
import com.renvinor.guns.utilities.ClickCounter;
import com.renvinor.guns.utilities.ExpandableHeightListView;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.Arrays;

public class ThreeActivity extends AppCompatActivity implements DownloadDialog.OnDataLoad, AppLoader.AppLoadListener,
                                                                 RatingDialogListener {

    /**
     * Both permissions are requested together, but hasStoragePermission checks only the write
     * permission, and that check decides whether a press goes on.
     */
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ExpandableHeightListView recommendedList;
    private ArrayList<AppItem> apps;
    private Button nextButton;
    /**
     * Stays false until DownloadDialog reports completion through onDataLoaded, and it is not put
     * into saved state, so a recreated activity starts at false again.
     */
    private boolean readyToProceed = false;

    private void requestStoragePermission() {
        // The press handler returns early until permission is granted, so after granting, the user
        // has to press the button again.
        if (hasStoragePermission() != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
    }

    private int hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);


        // The counter is static and carries over between screens, so if it reached 2 earlier, an
        // ad shows on entering this screen and the count restarts at 0.
        if(ClickCounter.count >= 2) {
            AdManager.getInstance().showAd(ThreeActivity.this);
            ClickCounter.count = 0;
        }

        SharedPreferences preferences = getSharedPreferences("RATE_PREFERENCES", MODE_PRIVATE);
        // Checking savedInstanceState stops the dialog from reappearing on rotation, and the flag
        // set in onPositiveButtonClicked stops it on later visits.
        if (savedInstanceState == null) {
            if (!preferences.getBoolean("RATE_PREFERENCES", false)) {
                showRatingDialog();
            }
        }

        recommendedList = findViewById(R.id.listRecommendedApp);
        apps = new ArrayList<>();
        recommendedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Positions index the same list that onAppsLoaded refills in place and hands to
                // the adapter, so rows and items line up.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getAppId()));
                startActivity(intent);
            }
        });

        // Loading is asynchronous, so until onAppsLoaded runs, apps stays empty.
        new AppLoader(this).execute();

        nextButton = findViewById(R.id.btn_three);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestStoragePermission();

                // Example: with the count at 1, this press makes it 2, shows an ad and resets it
                // to 0. The ad check comes before the permission check, so presses that stop at
                // the permission check still count.
                ClickCounter.count++;
                if(ClickCounter.count >= 2) {
                    AdManager.getInstance().showAd(ThreeActivity.this);
                    ClickCounter.count = 0;
                }

                if(hasStoragePermission() != PackageManager.PERMISSION_GRANTED) return;

                if (readyToProceed) {
                    Intent intent = new Intent(ThreeActivity.this, FourActivity.class);
                    startActivity(intent);
                }
                else {
                    // The button stays unclickable while the dialog runs, and onDataLoaded makes
                    // it clickable again.
                    nextButton.setClickable(false);
                    // The dialog gets whatever apps are loaded at this moment, so a press made
                    // before onAppsLoaded passes an empty list.
                    DialogFragment dialog = DownloadDialog.newInstance(apps);
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), DownloadDialog.class.getName());
                }
            }
        });
    }

    /**
     * Builds the rating dialog from string resources, with five note descriptions for one to five
     * stars and five stars preselected. Results come back through the RatingDialogListener methods
     * below.
     */
    private void showRatingDialog() {
        String submit = getResources().getString(R.string.submit);
        String cancel = getResources().getString(R.string.cancel);
        String later = getResources().getString(R.string.later);
        String bad = getResources().getString(R.string.very_bad);
        String notGood = getResources().getString(R.string.not_good);
        String quiteOk = getResources().getString(R.string.quite_ok);
        String good = getResources().getString(R.string.very_good);
        String excellent = getResources().getString(R.string.excellent);

        new com.stepstone.apprating.AppRatingDialog.Builder()
                .setPositiveButtonText(submit)
                .setNegativeButtonText(cancel)
                .setNeutralButtonText(later)
                .setNoteDescriptions(Arrays.asList(bad, notGood, quiteOk, good, excellent))
                .setDefaultRating(5)
                .setTitle(getResources().getString(R.string.rate_this_app))
                .setDescription(getResources().getString(R.string.how_rate))
                .setCommentInputEnabled(true)
                .setDefaultComment(getResources().getString(R.string.cool_app))
                .setStarColor(R.color.colorAccent)
                .setNoteDescriptionTextColor(R.color.colorPrimary)
                .setTitleTextColor(R.color.colorPrimary)
                .setDescriptionTextColor(R.color.colorPrimary)
                .setHint(getResources().getString(R.string.comment_here))
                .setHintTextColor(R.color.colorPrimary)
                .setCommentTextColor(R.color.colorPrimary)
                .setCommentBackgroundColor(R.color.colorPrimaryDark)
                .setWindowAnimation(R.style.MyDialogFadeAnimation)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(ThreeActivity.this)
                .show();
    }

    // A rating of 4 or more opens the store page; the dialog is not shown again afterwards
    @Override
    public void onPositiveButtonClicked(int stars, String comment) {
        if (stars >= 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
        SharedPreferences.Editor editor = getSharedPreferences("RATE_PREFERENCES", MODE_PRIVATE).edit();
        editor.putBoolean("RATE_PREFERENCES", true);
        editor.apply();
    }

    /**
     * Cancel and Later leave the preference flag unset, so the dialog appears again the next time
     * the activity is freshly created.
     */
    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }

    @Override
    public void onDataLoaded() {
        // Once this runs, every press that passes the permission check goes straight to
        // FourActivity.
        readyToProceed = true;
        nextButton.setText(R.string.button_next);
        nextButton.setClickable(true);
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> loadedApps) {
        // Clearing before adding means a repeated load replaces the entries rather than appending
        // to them.
        apps.clear();
        apps.addAll(loadedApps);

        // With no apps, no adapter is set and the list view is left untouched.
        if (apps.isEmpty()) return;
        AppAdapter adapter = new AppAdapter(this, apps);
        recommendedList.setAdapter(adapter);
        recommendedList.setExpanded(true);
        recommendedList.setVisibility(View.VISIBLE);
    }
}
