package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import adapters.NavigationPagerAdapter;

import utils.AppUtils;

import base.BaseActivity2;

/**
 * Same pattern as the GPS time screen, with navigation and voice navigation pages. The pager
 * drives the tab styling, and clicks only change the page.
 */
public class NavigationMainActivity extends BaseActivity2 implements View.OnClickListener {

    public ViewPager2 viewPager;
    public TextView navigationLabel,voiceNavigationLabel;
    /**
     * -1 matches no page, so the first selection always runs selectTab.
     */
    public int selectedTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558439);

        if (!AppUtils.isPremium) {
            AdManager.loadInterstitial(this, AppUtils.navigationInterstitial); // Preload interstitial ad
        }

        // Find the tab buttons and set click listeners
        View back = findViewById(2131362054);
        back.setOnClickListener(this);
        View back2 = findViewById(2131362061);
        back2.setOnClickListener(this);

        navigationLabel = findViewById(2131362888);
        voiceNavigationLabel = findViewById(2131362900);

        LinearLayout voiceNavigationTab = findViewById(2131362024);

        // Load the banner ad into its container
        loadBannerAd(AppUtils.navigationBanner, voiceNavigationTab,false);

        // Setup ViewPager2 with adapter and tab selection listener
        viewPager = findViewById(2131362952);
        // Set up ViewPager2 adapter for tabs
        viewPager.setAdapter(new NavigationPagerAdapter(NavigationMainActivity.this));
        // Register callback to listen for page changes
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Repeat callbacks for the current page are skipped, so the tab is not saved or
                // logged again.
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
        viewPager.setCurrentItem(TabPreferences.getNavigationTab());
    }

    // Handle when user clicks the back button
    @Override
    public void onBackPressedWithAd() {
        // Premium users finish without an ad. Others finish once the interstitial preloaded in
        // onCreate reports completion.
        if (AppUtils.isPremium) {
            ActionRunner.run(this::finish);
            return;
        }
        AdManager.showInterstitial(activity,AppUtils.navigationInterstitial, this::finish);
    }

    /**
     * Saves the position first, so values other than 0 or 1 are still stored even though they
     * change no styling. Each branch sets both backgrounds and both label colors, leaving exactly
     * one tab styled as selected.
     */
    public final void selectTab(int position) {
        // Save the currently selected tab position in TabPreferences
        TabPreferences.setNavigationTab(position);
        // Using if-else-if ensures only one tab is selected at a time
        if (position == 0) {
            // Handle Navigation tab selection
            AppUtils.logEvent(activity,"NAVIGATION");
            AppUtils.setBackgroundDrawable(findViewById(2131362597),2131231002);
            AppUtils.setBackgroundDrawable(findViewById(2131362964),2131230999);

            // Handle visual selection changes for Navigation tab
            navigationLabel.setTextColor(ContextCompat.getColor(activity, 2131099734));
            voiceNavigationLabel.setTextColor(ContextCompat.getColor(activity, android.R.color.white));

        } else if (position == 1) {
            AppUtils.logEvent(activity,"VOICE_NAVIGATION");
            AppUtils.setBackgroundDrawable(findViewById(2131362597),2131230999);
            AppUtils.setBackgroundDrawable(findViewById(2131362964),2131231002);

            // Handle visual selection changes for Voice Navigation tab
            navigationLabel.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            voiceNavigationLabel.setTextColor(ContextCompat.getColor(activity, 2131099734));

        }
    }

    // Handle tab button clicks for pager navigation
    @Override
    public void onClick(View v) {
        // Moving the pager triggers onPageSelected, which does the styling. Clicking the page
        // already shown changes nothing.
        int clickId = v.getId();
        if (clickId == 2131362054) {
            viewPager.setCurrentItem(0);
        }
        else if(clickId == 2131362061){
            viewPager.setCurrentItem(1);
        }
    }
}
