/*
 * Hosts a three-page ViewPager2 through a view binding. The tab rows llMyRoutes, llCurrentLoc and
 * llRouteFinder move it to pages 0, 1 and 2. As in the parking screen, only the page-change
 * callback restyles the tabs: applyTabSelection saves the page with TabPrefs, logs a screen name
 * and marks the chosen tab. Pages 1 and 2 also call ViewPagerHelper.onTabChanged with the pager.
 * Back is handled in onBackPressed, which finishes directly for pro users or passes finish to the
 * routeAdId interstitial.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import adapters.RoutePagerAdapter;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import databinding.ActivityRouteMainBinding;

import utils.AppUtils;

public class RouteMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate before any view is used. Every view access in this class goes through it.
     */
    public ActivityRouteMainBinding binding;

    @Override
    public void onCreate(Bundle Icicle) {
        super.onCreate(Icicle);

        binding = ActivityRouteMainBinding.inflate(getLayoutInflater());
        // The binding's root must become the content view before its child views are wired below.
        setContentView(binding.getRoot());

        if(!AppUtils.isPro) {
            // Preload the placement used on exit.
            AdManager.preload(this, AppUtils.routeAdId);
        }

        binding.llMyRoutes.setOnClickListener(this);
        binding.llCurrentLoc.setOnClickListener(this);
        binding.llRouteFinder.setOnClickListener(this);

        // Unlike the other screens, this passes true as the last argument of showBanner.
        showBanner(AppUtils.routeBannerPlacement, binding.bannerContainer, true);

        binding.viewPager.setAdapter(new RoutePagerAdapter(this));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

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
                // The -1 start value lets the first selection through, and repeats for the same
                // page are ignored.
                if(selectedPage != position) {
                    selectedPage = position;
                    applyTabSelection(position);
                }
            }
        });
    }

    public int selectedPage = -1;

    /**
     * The chosen tab gets a blue background and black text, and the other two get white
     * backgrounds and white text. llViewPortPoint pairs with tvTabMyRoutes, llTabCurrentLoc with
     * tvTabCurrentLoc, and llTabRouteFinder with tvTabRouteFinder.
     */
    public final void applyTabSelection(int position) {
        TabPrefs.saveRouteTab(position);
        if (position == 0) {
            AppUtils.trackScreen(context, "ROUTE_FINDER");

            AppUtils.setBackgroundRes(binding.llViewPortPoint, R.drawable.rbg_blue_fully);
            AppUtils.setBackgroundRes(binding.llTabCurrentLoc, R.drawable.rbg_white_fully);
            AppUtils.setBackgroundRes(binding.llTabRouteFinder, R.drawable.rbg_white_fully);

            binding.tvTabMyRoutes.setTextColor(ContextCompat.getColor(context, R.color.black));
            binding.tvTabRouteFinder.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            binding.tvTabCurrentLoc.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        }
        else if (position == 1) {
            // Only pages 1 and 2 notify ViewPagerHelper, and they do it before logging the screen.
            // Page 0 skips this call.
            ViewPagerHelper.onTabChanged(binding.viewPager);
            AppUtils.trackScreen(context, "CURRENT_LOCATION");

            AppUtils.setBackgroundRes(binding.llViewPortPoint, R.drawable.rbg_white_fully);
            AppUtils.setBackgroundRes(binding.llTabCurrentLoc, R.drawable.rbg_blue_fully);
            AppUtils.setBackgroundRes(binding.llTabRouteFinder, R.drawable.rbg_white_fully);

            binding.tvTabMyRoutes.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            binding.tvTabRouteFinder.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            binding.tvTabCurrentLoc.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        else if (position == 2) {
            ViewPagerHelper.onTabChanged(binding.viewPager);
            AppUtils.trackScreen(context, "TRAFFIC_FINDER");

            AppUtils.setBackgroundRes(binding.llViewPortPoint, R.drawable.rbg_white_fully);
            AppUtils.setBackgroundRes(binding.llTabCurrentLoc, R.drawable.rbg_white_fully);
            AppUtils.setBackgroundRes(binding.llTabRouteFinder, R.drawable.rbg_blue_fully);

            binding.tvTabMyRoutes.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            binding.tvTabRouteFinder.setTextColor(ContextCompat.getColor(context, R.color.black));
            binding.tvTabCurrentLoc.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Page indexes must match RoutePagerAdapter's order, which applyTabSelection assumes is my
        // routes, current location, route finder.
        if (id == R.id.llMyRoutes) {
            binding.viewPager.setCurrentItem(0);

        } else if (id == R.id.llCurrentLoc) {
            binding.viewPager.setCurrentItem(1);

        } else if (id == R.id.llRouteFinder) {
            binding.viewPager.setCurrentItem(2);

        }
    }

    /**
     * super is not called, so the activity closes only through finish: ActionRunner runs it for
     * pro users, and otherwise it is handed to the interstitial call.
     */
    @Override
    public void onBackPressed() {
        if(AppUtils.isPro) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(context, AppUtils.routeAdId, this::finish);
        }
    }
}
