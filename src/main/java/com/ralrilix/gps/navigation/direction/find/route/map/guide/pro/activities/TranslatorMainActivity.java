/*
 * Hosts three pages in a ViewPager2 (translator, text detector, history) under three tab buttons
 * that move the pager. Each page change runs applyTab, which restyles the tabs, logs an analytics
 * event and stores the tab so onCreate reopens on it. Whenever page 0 is shown its fragment is
 * refreshed; the reference comes from createFragment or, after the activity is recreated, from the
 * fragment manager. Back press leaves at once for premium users and otherwise after an
 * interstitial.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import core.BaseAdActivity;

import utils.AppUtils;
import utils.RefreshableFragment;

import fragments.HistoryFragment;
import fragments.TextDetectorFragment;
import fragments.TranslatorFragment;

public class TranslatorMainActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Set when page 0's fragment is created or restored, and used to refresh the translator each time that
     * page is shown.
     */
    private RefreshableFragment currentFragment;
    private TextView detectorTabLabel;
    private TextView translatorTabLabel;
    private ViewPager2 pager;
    private TextView historyTabLabel;
    /**
     * Starts at -1 so the first selected page, even page 0, always runs applyTab.
     */
    private int currentTab = -1;

    @Override
    public void handleBackPressed() {
        if (AppUtils.isPremium) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(context, AppUtils.translatorInterstitialId, this::finish);
        }
    }

    /**
     * Stores the tab, then gives the chosen tab the selected background and text colour and the
     * other two the plain ones. Tabs 1 and 2 also hide the keyboard through KeyboardUtils, while
     * tab 0 doesn't. Other values are stored but change no styling.
     */
    private void applyTab(int tab) {
        TabPreferences.setTranslatorTab(tab);
        if (tab == 0) {
            RelativeLayout tabTranslator = findViewById(R.id.translator_tab_background);
            RelativeLayout tabDetector = findViewById(R.id.detector_tab_background);
            RelativeLayout tabHistory = findViewById(R.id.history_tab_background);
            AppUtils.logEvent(context, "TRANSLATOR");
            AppUtils.setBackground(tabTranslator, R.drawable.tab_selector);
            AppUtils.setBackground(tabDetector, R.drawable.bar_tab_item);
            AppUtils.setBackground(tabHistory, R.drawable.bar_tab_item);
            translatorTabLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selector));
            detectorTabLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            historyTabLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else if (tab == 1) {
            RelativeLayout tabTranslator = findViewById(R.id.translator_tab_background);
            RelativeLayout tabDetector = findViewById(R.id.detector_tab_background);
            RelativeLayout tabHistory = findViewById(R.id.history_tab_background);
            AppUtils.logEvent(context, "TEXT_DETECTOR");
            KeyboardUtils.hide(pager);
            AppUtils.setBackground(tabTranslator, R.drawable.bar_tab_item);
            AppUtils.setBackground(tabDetector, R.drawable.tab_selector);
            AppUtils.setBackground(tabHistory, R.drawable.bar_tab_item);
            translatorTabLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            detectorTabLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selector));
            historyTabLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else if (tab == 2) {
            RelativeLayout tabTranslator = findViewById(R.id.translator_tab_background);
            RelativeLayout tabDetector = findViewById(R.id.detector_tab_background);
            RelativeLayout tabHistory = findViewById(R.id.history_tab_background);
            AppUtils.logEvent(context, "TRANSLATOR_HISTORY");
            KeyboardUtils.hide(pager);
            AppUtils.setBackground(tabTranslator, R.drawable.bar_tab_item);
            AppUtils.setBackground(tabDetector, R.drawable.bar_tab_item);
            AppUtils.setBackground(tabHistory, R.drawable.tab_selector);
            translatorTabLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            detectorTabLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            historyTabLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selector));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tabs only move the pager; styling follows through onPageSelected, so taps and swipes
        // share one path.
        if (id == R.id.tab_translator) {
            pager.setCurrentItem(0);
        } else if (id == R.id.tab_detector) {
            pager.setCurrentItem(1);
        } else if (id == R.id.tab_history) {
            pager.setCurrentItem(2);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tab_translater);
        // Loaded here so handleBackPressed can show it later for non-premium users.
        if (!AppUtils.isPremium)
            AdManager.loadInterstitial(this, AppUtils.translatorInterstitialId);
        findViewById(R.id.tab_history).setOnClickListener(this);
        findViewById(R.id.tab_translator).setOnClickListener(this);
        findViewById(R.id.tab_detector).setOnClickListener(this);
        historyTabLabel = findViewById(R.id.history_label);
        translatorTabLabel = findViewById(R.id.translator_label);
        detectorTabLabel = findViewById(R.id.detector_label);
        LinearLayout adLayout = findViewById(R.id.top_banner_container);
        loadBannerAd(AppUtils.translatorBannerId, adLayout, false);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new TabPagerAdapter(this));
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
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Reselecting the same page skips the restyle and log, but the page 0 refresh
                // below still runs each time.
                if (currentTab != i) {
                    currentTab = i;
                    applyTab(i);
                }
                if (i == 0) {
                    // After recreation the adapter may restore the fragment without calling
                    // createFragment, so the field is null; the loop picks the TranslatorFragment
                    // from the fragment manager, and if there are several the last one wins.
                    if (currentFragment == null) {
                        for (Fragment f : getSupportFragmentManager().getFragments()) {
                            if (f instanceof TranslatorFragment) {
                                currentFragment = (TranslatorFragment) f;
                            }
                        }
                    }
                    if (currentFragment != null) {
                        currentFragment.refresh();
                    }
                }
            }
        });
        // Reopens the last stored tab; it must match a position below getItemCount.
        pager.setCurrentItem(TabPreferences.getTranslatorTab());
    }

    private class TabPagerAdapter extends FragmentStateAdapter {
        TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int i) {
            // Page 0 records its fragment for the refresh in onPageSelected; pages 1 and 2 keep no
            // reference, and any index above 1 gives history.
            if (i == 0) {
                TranslatorFragment translatorFragment = new TranslatorFragment();
                currentFragment = translatorFragment;
                return translatorFragment;
            } else if (i == 1) {
                return new TextDetectorFragment();
            } else {
                return new HistoryFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the three tab buttons and the three styled cases in applyTab.
            return 3;
        }
    }
}
