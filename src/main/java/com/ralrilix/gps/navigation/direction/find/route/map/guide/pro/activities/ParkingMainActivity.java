/*
 * Hosts a two-page ViewPager2 for parking: the Reminder page is index 0 and the Direction page is
 * index 1, with a tab row for each above it. Tapping a tab row only moves the pager. The
 * page-change callback does the restyling, so swipes and taps update the tabs the same way.
 * applyTabSelection saves the page with TabPrefs, logs a screen name and swaps the blue and white
 * backgrounds and text colours. onCreate then reopens the saved page. Exiting through finishWithAd
 * goes through the parkingAdId interstitial unless the user is pro.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import adapters.ParkingPagerAdapter;

import base.BaseActivity2;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import utils.AppUtils;

public class ParkingMainActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * The pager and both tab labels are assigned in onCreate, and applyTabSelection recolours the
     * labels.
     */
    public ViewPager2 pager;
    public TextView reminderTab,navigationTab;

    public LinearLayout bannerContainer;

    @Override
    public void finishWithAd() {
        if(AppUtils.isPro) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(context, AppUtils.parkingAdId, this::finish);
        }
    }

    @Override
    public void onCreate(Bundle Icicle) {
        super.onCreate(Icicle);
        setContentView(R.layout.activity_parking_main);

        // Preloads only for non-pro users, the only ones for whom finishWithAd shows this
        // placement.
        if(!AppUtils.isPro) {
            // Preload the placement used on exit.
            AdManager.preload(this, AppUtils.parkingAdId);
        }

        findViewById(R.id.llDirection).setOnClickListener(this);
        findViewById(R.id.llReminder).setOnClickListener(this);

        //Tabs
        reminderTab = findViewById(R.id.tvReminder);
        navigationTab = findViewById(R.id.tvDirection);

        bannerContainer = findViewById(R.id.bannerContainer);
        showBanner(AppUtils.parkingBannerPlacement, bannerContainer, false);

        pager = findViewById(R.id.view_pager);
        pager.setAdapter(new ParkingPagerAdapter(this));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // selectedPage starts at -1, so the first selected page always passes. Repeated
                // callbacks for the page already shown skip saving and restyling.
                if(selectedPage != position) {
                    selectedPage = position;
                    applyTabSelection(position);
                }
            }
        });

        // Restore saved tab
        int savedTab = TabPrefs.getSavedTab();
        pager.setCurrentItem(savedTab);
    }

    /**
     * The -1 sentinel matches no page index. As a field initialiser, it is set when the object is
     * constructed, before onCreate runs.
     */
    public int selectedPage = -1;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Row ids map to page indexes: llReminder goes to 0 and llDirection goes to 1.
        if (id == R.id.llReminder) {
            pager.setCurrentItem(0);
        } else if (id == R.id.llDirection) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * The position is saved before the branches run. Any index other than 0 or 1 is still saved
     * but changes no styling.
     */
    public final void applyTabSelection(int position) {
        TabPrefs.saveParkingTab(position);
        if (position == 0) {
            AppUtils.trackScreen(context, "PARK_REMINDER");

            RelativeLayout layoutReminder = findViewById(R.id.rlReminder);
            AppUtils.setBackgroundRes(layoutReminder,R.drawable.rbg_blue_fully);

            RelativeLayout layoutDirection = findViewById(R.id.rlDirection);
            AppUtils.setBackgroundRes(layoutDirection,R.drawable.rbg_white_fully);

            navigationTab.setTextColor(ContextCompat.getColor(context,R.color.black));
            reminderTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));

        }
        else if (position == 1) {
            AppUtils.trackScreen(context, "PARK_NAVIGATION");

            RelativeLayout layoutReminder = findViewById(R.id.rlReminder);
            AppUtils.setBackgroundRes(layoutReminder,R.drawable.rbg_white_fully);

            RelativeLayout layoutDirection = findViewById(R.id.rlDirection);
            AppUtils.setBackgroundRes(layoutDirection,R.drawable.rbg_blue_fully);

            navigationTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            reminderTab.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }
}
