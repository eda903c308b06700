/*
 * Hosts a TranslatorFragment on the shared location layout and hands it the text extra from the
 * starting intent. It also loads a top ad and wires the back image to navigateBack.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import base.BaseToolbarActivity;

import utils.AppUtils;

import fragments.TranslatorFragment;

public class DetectorTranslatorActivity extends BaseToolbarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        LinearLayout adContainer = findViewById(R.id.adTopContainer);

        loadTopAd(AppUtils.DETECTOR_TOP_AD, adContainer, false);

        findViewById(R.id.imageViewBack).setOnClickListener(this::onBackClicked);

        // Without extras no fragment is added and the frame stays empty; a bundle without a text
        // entry passes an empty string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, TranslatorFragment.newInstance(bundle.getString("text", ""))).commitAllowingStateLoss();
        }
    }

    @Override
    public void handleBackPressed() {
        // The system back closes the screen directly with finish, unlike the back image, which
        // goes through navigateBack.
        finish();
    }

    private void onBackClicked(View view) {
        navigateBack();
    }
}
