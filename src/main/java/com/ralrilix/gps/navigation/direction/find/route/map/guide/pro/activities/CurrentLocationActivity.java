/*
 * Shows the current-location screen. It loads a top ad, wires the back image to navigateBack, sets
 * the title and places a LocationFragment, created with argument 1, in the frame layout.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import utils.AppUtils;

import common.BaseActivity2;

import fragments.LocationFragment;

public class CurrentLocationActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        LinearLayout adContainer = findViewById(R.id.adTopContainer);

        loadTopAd(AppUtils.LOCATION_TOP_AD, adContainer, false);

        findViewById(R.id.imageViewBack).setOnClickListener(this::onBackClicked);

        ((TextView) findViewById(R.id.textViewTitle)).setText(R.string.current_location);

        // commitAllowingStateLoss lets the replacement run even after the activity's state was
        // saved, accepting that it may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, LocationFragment.newInstance(1)).commitAllowingStateLoss();
    }

    private void onBackClicked(View view) {
        navigateBack();
    }
}
