/*
 * An activity that only inflates the static activity_privcay_info layout when it is created and
 * has no other logic.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PrivcayInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privcay_info);
    }
}
