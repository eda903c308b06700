package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import adapters.GpsTimePagerAdapter;
import core.BaseAdActivity;

import utils.AppUtils;

/**
 * Two-page screen (current time and world time). Clicks only move the pager; the page callback
 * then saves the tab and applies its styling.
 */
public class GpsTimeMainActivity extends BaseAdActivity implements View.OnClickListener {

    public ViewPager2 viewPager;
    public LinearLayout currentTimeTab,worldTimeTab;
    public TextView currentTimeLabel,worldTimeLabel;

    /**
     * -1 matches no page, so the first onPageSelected always reaches selectTab and styles the
     * tabs.
     */
    public int selectedTab = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);

        if (!AppUtils.isPremium) {
            AdManager.loadInterstitial(this, AppUtils.gpsTimeInterstitial); // Preload interstitial ad
        }

        // Find the tab buttons and set click listeners
        View back = findViewById(2131362063);
        back.setOnClickListener(this);
        View back2 = findViewById(2131362049);
        back2.setOnClickListener(this);

        currentTimeLabel = findViewById(2131362880);
        worldTimeLabel = findViewById(2131362902);

        currentTimeTab = findViewById(2131362024);
        worldTimeTab = findViewById(2131361793);

        // Load the banner and native ads into their containers
        loadBannerAd(AppUtils.commonAd, currentTimeTab,false);
        loadNativeAd(AppUtils.gpsTimeNative, worldTimeTab,false,true);

        viewPager = findViewById(2131362952);

        // Setup ViewPager2 adapter and tab listener
        viewPager.setAdapter(new GpsTimePagerAdapter(GpsTimeMainActivity.this));
        // Register callback to listen for page changes
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips repeat callbacks for the page already shown, so the tab is not saved again
                // and the event is not logged twice.
                if (selectedTab != position) {
                    selectedTab = position; // Update the last selected tab
                    selectTab(selectedTab); // Apply the tab selection
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Set the initial page based on saved preference
        viewPager.setCurrentItem(TabPreferences.getGpsTimeTab());
    }

    // Handle when user clicks the back button
    @Override
    public void onBackPressedWithAd() {
        // Premium users finish without an ad. Everyone else finishes only after the interstitial's
        // completion callback runs, using the same key that onCreate preloaded.
        if (AppUtils.isPremium) {
            ActionRunner.run(this::finish);
            return;
        }
        AdManager.showInterstitial(activity,AppUtils.gpsTimeInterstitial, this::finish);
    }

    /**
     * Saves the position before styling, so any value is stored; values other than 0 and 1 change
     * no styling. Each branch sets both backgrounds and both label colors, so exactly one tab
     * looks selected.
     */
    public final void selectTab(int position) {
        // Save the currently selected tab position in TabPreferences
        TabPreferences.setGpsTimeTab(position);
        // Using if-else-if ensures only one tab is selected at a time
        if (position == 0) {
            // Handle Current Time tab selection
            AppUtils.logEvent(activity,"CURRENT_TIME");
            AppUtils.setBackgroundDrawable(findViewById(2131362118),2131231002);
            AppUtils.setBackgroundDrawable(findViewById(2131362977),2131230999);

            // Handle visual selection changes for Current Time tab
            currentTimeLabel.setTextColor(ContextCompat.getColor(activity, 2131099734));
            worldTimeLabel.setTextColor(ContextCompat.getColor(activity, android.R.color.white));

        } else if (position == 1) {
            AppUtils.logEvent(activity,"WORLD_TIME_ZONE");
            AppUtils.setBackgroundDrawable(findViewById(2131362118),2131230999);
            AppUtils.setBackgroundDrawable(findViewById(2131362977),2131231002);

            // Handle visual selection changes for World Time tab
            currentTimeLabel.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            worldTimeLabel.setTextColor(ContextCompat.getColor(activity, 2131099734));

        }
    }

    // Handle all click events from buttons in the layout
    @Override
    public void onClick(View v) {
        // Only moves the pager, and onPageSelected does the styling. A click on the page already
        // shown changes nothing.
        int clickId = v.getId();

        if (clickId == 2131362049) {
            viewPager.setCurrentItem(0);
        }
        else if(clickId == 2131362063){
            viewPager.setCurrentItem(1);
        }
    }
}
