/*
 * Shows the images as a swipe pager that opens at the position tapped on the main grid, with one
 * PageFragment per item built from its image name. An interstitial is preloaded through AdManager.
 * Each page change or button press advances the shared ClickCounter, and a count of 2 or more
 * shows the ad and resets the count. The button moves on to ThreeActivity.
 */
package com.renvinor.guns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renvinor.guns.models.ImageItem;
import com.renvinor.guns.utilities.AdManager;
import com.renvinor.guns.utilities.ClickCounter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class SecondActivity extends AppCompatActivity {

    private int position = 0;
    private PagerAdapter pagerAdapter;
    private ViewPager pager;
    private ArrayList<ImageItem> items;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Preloading here gives the interstitial time to load before the counter first reaches 2
        // on this screen.
        AdManager.preload(this, 0, false);

        Intent intent = getIntent();

        // Falls back to page 0 when no position was passed.
        position = intent.getIntExtra("position_extra", 0);
        items = intent.getParcelableArrayListExtra("array_extra");

        pager = findViewById(R.id.pager);
        Button button = findViewById(R.id.button_second);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Increment comes before the check, so the second selection shows the ad: 0
                // becomes 1 with no ad, then 1 becomes 2, the ad shows, and the count resets to 0.
                // The listener is added before setCurrentItem, so opening at a position other than
                // 0 also counts as one selection.
                ClickCounter.count++;

                if (ClickCounter.count >= 2) {
                    AdManager.getInstance().showAd(SecondActivity.this);
                    ClickCounter.count = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the page listener, the check comes before the increment, so a count of 1
                // goes to 2 here without an ad.
                if (ClickCounter.count >= 2) {
                    AdManager.getInstance().showAd(SecondActivity.this);
                    ClickCounter.count = 0;
                }
                ClickCounter.count++;

                Intent intent = new Intent(SecondActivity.this, ThreeActivity.class);
                startActivity(intent);
            }
        });

        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position);
    }

    /**
     * Pages out of view have their fragments destroyed and only their saved state kept, which
     * holds memory down for long image lists.
     */
    private class SlidePagerAdapter extends FragmentStatePagerAdapter {
        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return PageFragment.newInstance(items.get(i).getImageName());
        }

        @Override
        public int getCount() {
            // The page count comes from the list passed in the intent, so it matches the grid it
            // was opened from.
            return items.size();
        }
    }
}
