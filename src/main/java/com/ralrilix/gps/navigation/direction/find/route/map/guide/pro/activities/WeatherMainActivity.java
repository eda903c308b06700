/*
 * Hosts a two-page ViewPager2 of weather content with two tab buttons above it, plus native and
 * banner ads. Tab clicks and swipes both end in onPageSelected, which calls applyTabStyles only
 * when the page index changes. applyTabStyles restyles the tabs, logs an event and saves the index
 * through TabPreferences, and onCreate reads it back to reopen the last tab. Leaving the screen
 * first shows an interstitial ad, preloaded in onCreate, unless ads are disabled.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import adapters.WeatherPagerAdapter;

import utils.AppUtils;

import base.BaseActivity2;

public class WeatherMainActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Last page that was styled. It starts at -1, so the first onPageSelected call restyles the
     * tabs whatever page index it reports.
     */
    public int position = -1;
    public TextView weatherTabText;
    public TextView forecastTabText;
    public ViewPager2 viewPager;

    @Override
    public void onBackAction() {
        // Both paths end in finish: directly through ActionRunner, or as the callback once the
        // interstitial is done.
        if (AppUtils.adsDisabled)
            ActionRunner.run(this::finish);
        else {
            AdManager.showInterstitial(activity, AppUtils.weatherInterstitialId, this::finish);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks only move the pager; styling and saving the tab happen in onPageSelected.
        if (id == R.id.btnFragment1) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.btnFragment2) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558447);
        if (!AppUtils.adsDisabled) {
            // Preloaded here so onBackAction can show it; skipped entirely when ads are disabled.
            AdManager.loadInterstitial(this, AppUtils.weatherInterstitialId);
        }
        findViewById(2131362051).setOnClickListener(this);
        findViewById(2131362062).setOnClickListener(this);
        weatherTabText = findViewById(2131362883);
        forecastTabText = findViewById(2131362901);
        LinearLayout linearLayout = findViewById(2131362024);
        LinearLayout linearLayout2 = findViewById(2131361793);
        loadNativeAd(AppUtils.weatherNativeId, linearLayout, false);
        loadBannerAd(AppUtils.weatherBannerId, linearLayout2, false, true);
        viewPager = findViewById(2131362952);
        viewPager.setAdapter(new WeatherPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int i) {
                super.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                super.onPageScrolled(i, f, i2);
            }

            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Ignores repeat reports of the same page; for example, selecting page 1 twice in
                // a row calls applyTabStyles once.
                if (position != i) {
                    position = i;
                    applyTabStyles(i);
                }
            }
        });
        // The callback is registered before this call, so a page change caused by restoring the
        // saved tab goes through onPageSelected.
        viewPager.setCurrentItem(TabPreferences.getSelectedTab());
    }

    /**
     * Index 0 highlights the first tab and index 1 the second, by swapping the two background
     * drawables and the white and dimmed text colors. Any other index is saved but leaves the tabs
     * unchanged.
     */
    public final void applyTabStyles(int i) {
        // Saved before styling, so the next onCreate reopens this page.
        TabPreferences.setSelectedTab(i);
        if (i != 0) {
            if (i == 1) {
                AppUtils.logEvent(activity, "FORECASTING");
                RelativeLayout relativeLayout = findViewById(2131362966);
                AppUtils.setViewBackground(relativeLayout, R.drawable.bg_et_title);
                RelativeLayout relativeLayout2 = findViewById(2131362210);
                AppUtils.setViewBackground(relativeLayout2, 2131231002);
                forecastTabText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                weatherTabText.setTextColor(ContextCompat.getColor(activity, R.color.white_input_color_bg));
            }
        } else {
            AppUtils.logEvent(activity, "WEATHER");
            RelativeLayout relativeLayout3 = findViewById(2131362966);
            AppUtils.setViewBackground(relativeLayout3, 2131231002);
            RelativeLayout relativeLayout4 = findViewById(2131362210);
            AppUtils.setViewBackground(relativeLayout4, R.drawable.bg_et_title);
            forecastTabText.setTextColor(ContextCompat.getColor(activity, R.color.white_input_color_bg));
            weatherTabText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
        }
    }
}
