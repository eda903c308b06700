/*
 * Shows live GPS speed and accumulated distance on a pointer gauge and digital readouts, in a unit
 * picked from a spinner, and speaks a warning when speed passes a user-set limit. Location fixes
 * arrive through onLocationUpdated and are counted only while tracking is on and the tremble
 * toggle is not selected. The speed limit, unit index, vehicle index and notification flag are
 * kept in TabPreferences and read back by initViews, which onCreate calls after it sets up the
 * inflater and the TextToSpeech engine. The vehicle choice sets the gauge's top speed, which also
 * bounds the limit accepted by the dialog.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.DigitalView;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;

import java.text.DecimalFormat;
import java.util.Locale;

import utils.AppUtils;
import utils.ToastUtils;

import base.BaseActivity2;

import holders.UnitViewHolder;
import holders.VehicleViewHolder;

import models.VehicleItem;

public class SpeedometerActivity extends BaseActivity2 implements View.OnClickListener, TextToSpeech.OnInitListener {

    private PointerSpeedometer speedometer;
    private ImageView trackingToggle, trembleToggle, notificationToggle;
    private TextView trackingLabel, trembleLabel, unitLabel;
    private DigitalView speedText, distanceText, speedLimitText;
    private Spinner unitSpinner;
    private LayoutInflater inflater;
    private int unitIndex = 0;
    private double totalDistance = 0D;
    /**
     * Upper bound shown and checked by the speed-limit dialog; the vehicle spinner listener
     * changes it together with the gauge maximum so the two stay equal.
     */
    private String maxSpeedText = "270";
    /**
     * Anchor for the next distance step; set to null on every tracking toggle so the next fix
     * becomes a fresh anchor instead of adding a jump.
     */
    private Location lastLocation;
    private LinearLayout adContainer, topAdContainer;
    /**
     * -1 means no limit has been stored yet, which makes the start button open the limit dialog
     * first.
     */
    private int speedLimit;
    private TextToSpeech tts;
    /**
     * Cleared by onInit when US English is missing or unsupported, which silences the spoken
     * warning.
     */
    private boolean ttsReady = true;

    private void initViews() {
        // Reads -1 when no limit was ever saved; in that case the limit readout keeps its layout
        // text.
        speedLimit = TabPreferences.getInt("key_speed_limit", -1);
        speedometer = findViewById(R.id.speedometer);
        speedText = findViewById(R.id.speed_text);
        distanceText = findViewById(R.id.text_distance);
        unitLabel = findViewById(R.id.unit_label);
        notificationToggle = findViewById(R.id.toggle_notification);
        notificationToggle.setOnClickListener(this);
        notificationToggle.setSelected(TabPreferences.getBoolean("key_notification"));
        findViewById(R.id.change_limit).setOnClickListener(this);
        findViewById(R.id.center_location).setOnClickListener(this);
        findViewById(R.id.get_location).setOnClickListener(this);
        speedLimitText = findViewById(R.id.speed_limit);
        if (speedLimit != -1) {
            speedLimitText.setText(String.valueOf(speedLimit));
        }
        Spinner vehicleSpinner = findViewById(R.id.spinner);
        unitSpinner = findViewById(R.id.unit_spinner);
        trackingToggle = findViewById(R.id.toggle_tracking);
        trackingLabel = findViewById(R.id.tracking_label);
        trackingToggle.setSelected(false);
        trembleToggle = findViewById(R.id.toggle_tremble);
        trembleLabel = findViewById(R.id.tremble_label);
        trembleToggle.setSelected(false);
        // Restores the saved unit before the adapter and selection are set, so the conversions in
        // onLocationUpdated use it from the first fix.
        unitIndex = TabPreferences.getIndex("key_unit_spinner");

        unitSpinner.setAdapter(new UnitAdapter());
        vehicleSpinner.setAdapter(new VehicleAdapter());
        unitSpinner.setSelection(unitIndex);

        vehicleSpinner.setSelection(TabPreferences.getIndex("key_vehicle_spinner"));
        try {
            vehicleSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            unitSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception ignored) {
        }
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                unitIndex = unitSpinner.getSelectedItemPosition();
                // The position indexes AppUtils.units, the same array UnitAdapter shows, so label,
                // gauge unit and list entry match.
                String unit = AppUtils.units[unitIndex];
                unitLabel.setText(unit);
                speedometer.setUnit(unit);
                TabPreferences.putInt("key_unit_spinner", unitIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Vehicle positions 0 to 3 give gauge maximums 270, 360, 180 and 90; any other
                // position keeps the previous maximum and maxSpeedText.
                TabPreferences.putInt("key_vehicle_spinner", i);
                speedometer.setMinSpeed(0F);
                if (i == 0) {
                    maxSpeedText = "270";
                    speedometer.setMaxSpeed(270f);
                } else if (i == 1) {
                    maxSpeedText = "360";
                    speedometer.setMaxSpeed(360f);
                } else if (i == 2) {
                    maxSpeedText = "180";
                    speedometer.setMaxSpeed(180f);
                } else if (i == 3) {
                    maxSpeedText = "90";
                    speedometer.setMaxSpeed(90f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @SuppressLint("InflateParams")
    private void showSpeedLimitDialog(boolean flag) {
        // When flag is true, a successful save also starts tracking, so the start button can
        // require a limit before the first run.
        View root = inflater.inflate(R.layout.dialog_speed_limit, null, false);
        TextView countText = root.findViewById(R.id.count_text);
        // Shows the allowed range for the current vehicle, for example "0-270" for position 0.
        countText.setText("0" + "-" + maxSpeedText);
        EditText limitInput = root.findViewById(R.id.speed_input);
        if (speedLimit != -1) {
            limitInput.setText(String.valueOf(speedLimit));
        } else {
            limitInput.setText("");
        }
        // Places the cursor after any prefilled limit so typing appends to it.
        limitInput.setSelection(limitInput.length());
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.my_dialog).setView(root).setCancelable(true);
        final AlertDialog dialog = builder.create();
        root.findViewById(R.id.update).setOnClickListener(view -> {
            // Blank input is rejected with a toast and the dialog stays open.
            if (TextUtils.isEmpty(limitInput.getText().toString().trim())) {
                ToastUtils.show(context, getString(R.string.error_not_empty));
            } else {
                int max = AppUtils.toInt(maxSpeedText);
                int limit = AppUtils.toInt(limitInput.getText().toString().trim());
                // Only the upper bound is checked: with maxSpeedText "270", entering 300 shows the
                // range message and keeps the dialog open, while 120 is saved, persisted and
                // shown.
                if (limit > max) {
                    ToastUtils.show(context, "Speed limit must be " + "between 0 to " + maxSpeedText);
                } else {
                    KeyboardUtils.hide(limitInput);
                    speedLimit = limit;
                    speedLimitText.setText(limitInput.getText().toString().trim());
                    TabPreferences.putInt("key_speed_limit", speedLimit);
                    ToastUtils.show(context, "" + speedLimit);
                    dialog.dismiss();
                    if (flag)
                        toggleTracking();
                }
            }
        });
        dialog.show();
    }

    /**
     * Flips between running and stopped; either way it clears the anchor, the distance total and
     * both readouts, so each run starts from zero.
     */
    private void toggleTracking() {
        if (trackingToggle.isSelected()) {
            trackingLabel.setText(getString(R.string.start));
            // Stopping brings back the limit and vehicle controls, hides the tremble button and
            // stops the gauge's tremble animation.
            trackingToggle.setSelected(false);
            findViewById(R.id.get_location).setVisibility(View.GONE);
            findViewById(R.id.limit_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.spinner_layout).setVisibility(View.VISIBLE);
            speedometer.setWithTremble(false);
        } else {
            // Starting clears the tremble toggle so fixes are counted at once, and hides the limit
            // and vehicle controls so they can't change mid-run.
            trembleToggle.setSelected(false);
            trembleLabel.setText(getString(R.string.tremble));
            trackingToggle.setSelected(true);
            trackingLabel.setText(getString(R.string.stop));
            findViewById(R.id.get_location).setVisibility(View.VISIBLE);
            findViewById(R.id.limit_layout).setVisibility(View.GONE);
            findViewById(R.id.spinner_layout).setVisibility(View.GONE);
        }
        lastLocation = null;
        totalDistance = 0;
        speedText.setText("0");
        // With totalDistance at 0 the "#.###" pattern prints "0".
        distanceText.setText(new DecimalFormat("#.###").format(totalDistance));
    }

    private void speakOverSpeedWarning() {
        try {
            // Skips the phrase while one is still playing, so a stream of over-limit fixes doesn't
            // restart it each time; QUEUE_FLUSH drops anything queued before it.
            if (tts != null && !tts.isSpeaking() && ttsReady) {
                tts.speak("You are running on high speed.", TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Premium users leave at once; others see the interstitial loaded in onCreate, and the
        // activity finishes from its callback.
        if (AppUtils.isPremium) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(context, AppUtils.speedometerInterstitialId, this::finish);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();


        if (id == R.id.toggle_notification) {
            // Flips the spoken-warning flag and stores it, so the choice survives restarts and is
            // checked on every counted fix.
            if (notificationToggle.isSelected()) {
                TabPreferences.putBoolean("key_notification", false);
                notificationToggle.setSelected(false);
            } else {
                TabPreferences.putBoolean("key_notification", true);
                notificationToggle.setSelected(true);
            }

        } else if (id == R.id.center_location) {

            // With no stored limit the dialog opens with flag true, so tracking starts only after
            // a valid limit is saved.
            if (speedLimit == -1) {
                showSpeedLimitDialog(true);
            } else {
                toggleTracking();
            }

        } else if (id == R.id.get_location) {
            // A selected tremble toggle pauses counting: fixes then only move the anchor. Pausing
            // also stops the gauge tremble, and the label reads "calm".
            if (trembleToggle.isSelected()) {
                trembleLabel.setText(getString(R.string.tremble));
                trembleToggle.setSelected(false);
            } else {
                speedometer.setWithTremble(false);
                trembleToggle.setSelected(true);
                trembleLabel.setText(getString(R.string.calm));
            }

        } else if (id == R.id.change_limit) {
            showSpeedLimitDialog(false);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tab_speedometer);
        if (!AppUtils.isPremium)
            AdManager.loadInterstitial(this, AppUtils.speedometerInterstitialId);

        // Must be set before initViews, because both spinner adapters and the dialog inflate
        // through it.
        inflater = LayoutInflater.from(context);
        topAdContainer = findViewById(R.id.top_banner_container);
        adContainer = findViewById(R.id.adLayout);
        loadBannerAd(AppUtils.speedometerBannerId, topAdContainer, true);
        loadNativeAd(AppUtils.speedometerNativeId, adContainer, true, false);
        // The engine starts asynchronously and reports to onInit; speakOverSpeedWarning checks for
        // null and readiness before speaking.
        tts = new TextToSpeech(this, this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech and releases the engine when the activity is destroyed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // If the engine fails to start, ttsReady keeps its value, and later speak calls run inside
        // speakOverSpeedWarning's try block.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsReady = false;
            }
        }
    }

    @Override
    public void onLocationUpdated(@Nullable Location location) {


        if (location == null) {
            return;
        }
        try {
            // The first fix becomes the anchor, so its step distance is 0 and it is never counted.
            if (lastLocation == null) {
                lastLocation = location;
            }
            if (trackingToggle.isSelected() && !trembleToggle.isSelected()) {

                // Straight-line distance in metres from the anchor to the new fix.
                double distanceDifference = lastLocation.distanceTo(location);
                // A step is counted only when it is larger than the fix's accuracy radius. Smaller
                // steps leave lastLocation in place, so short steps add up until one passes.
                if (location.getAccuracy() < distanceDifference) {
                    double speed;
                    if (location.hasSpeed()) {
                        // For 10 m/s the branches give 36 (km/h), 22 (mph), 10 (m/s) and 19
                        // (knots, 10 × 3.6 × 0.54 ≈ 19.44) after rounding.
                        double speedInMS = location.getSpeed();
                        // convert m/s to the selected unit
                        if (unitIndex == 0) {
                            speed = (int) Math.round(speedInMS * 3.6);
                        } else if (unitIndex == 1) {
                            speed = (int) Math.round(speedInMS * 2.23694);
                        } else if (unitIndex == 2) {
                            distanceText.setText(new DecimalFormat("#.###").format(totalDistance));
                            speed = (int) Math.round(speedInMS);
                        } else if (unitIndex == 3) {
                            speed = (int) Math.round(speedInMS * 3.6 * 0.53995680435417);
                        } else {
                            speed = speedInMS;
                        }
                        // The warning needs both a speed above the stored limit and the
                        // notification toggle on; the speed is in the selected unit, the same unit
                        // as the limit.
                        if (speed > speedLimit && notificationToggle.isSelected()) {
                            speakOverSpeedWarning();
                        }
                        speedometer.setWithTremble(true);
                        // Positive speeds go to the gauge and to the readout with no decimals;
                        // zero shows "0".
                        if (speed > 0) {
                            speedometer.setSpeedAt(AppUtils.toFloat("" + speed));
                            speedText.setText(new DecimalFormat("##").format(speed));
                        } else {
                            speedometer.setSpeedAt(0F);
                            speedText.setText("0");
                        }

                    } else {
                        // A fix with no speed value zeroes the readouts and stops the tremble, but
                        // its step still adds to the distance.
                        speedometer.setSpeedAt(0F);
                        speedText.setText("0");
                        speedometer.setWithTremble(false);
                    }
                    // totalDistance always stays in metres; only the display is converted.
                    totalDistance = totalDistance + distanceDifference;
                    // convert metres to the selected unit
                    if (unitIndex == 0) {
                        // For 2500 m the four units show "2.5" km, "1.553" mi, "2500" m and "1.35"
                        // nautical miles.
                        distanceText.setText(new DecimalFormat("#.###").format(totalDistance / 1000));
                    } else if (unitIndex == 1) {
                        distanceText.setText(new DecimalFormat("#.###").format(totalDistance / 1609.3440000));
                    } else if (unitIndex == 2) {
                        distanceText.setText(new DecimalFormat("#.###").format(totalDistance));
                    } else if (unitIndex == 3) {
                        distanceText.setText(new DecimalFormat("#.###").format(totalDistance / 1852));
                    }
                    // The anchor moves only after a step is counted, as the note above the
                    // accuracy check explains.
                    lastLocation = location;
                }
            } else {
                // While stopped or paused the anchor follows every fix, so resuming doesn't count
                // the distance covered while idle.
                lastLocation = location;
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Feeds the unit spinner from AppUtils.units; a null array gives an empty spinner.
     */
    private class UnitAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null array gives a count of 0, so getView is never called with an index into it.
            return AppUtils.units == null ? 0 : AppUtils.units.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            UnitViewHolder holder;
            View convertView;
            // Reuses a recycled row and its tagged holder; only new rows are inflated.
            if (view == null) {
                convertView = inflater.inflate(R.layout.bar_spinner_item, parent, false);
                holder = new UnitViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                convertView = view;
                holder = (UnitViewHolder) view.getTag();
            }


            holder.title.setText(AppUtils.units[position]);
            return convertView;
        }

        /**
         * The open list uses its own row layout, separate from the compact closed-spinner view.
         */
        @Override
        public View getDropDownView(final int position, View view, ViewGroup parent) {

            UnitViewHolder holder;
            View convertView;
            if (view == null) {
                convertView = inflater.inflate(R.layout.custom_spinner_unit_view, parent, false);
                holder = new UnitViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                convertView = view;
                holder = (UnitViewHolder) view.getTag();
            }

            holder.title.setText(AppUtils.units[position]);
            return convertView;
        }
    }

    /**
     * Feeds the vehicle spinner from AppUtils.getVehicleList(); the closed spinner shows only the
     * icon, the open list shows name and icon.
     */
    private class VehicleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return AppUtils.getVehicleList() == null ? 0 : AppUtils.getVehicleList().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            VehicleViewHolder holder;
            View convertView;
            if (view == null) {
                convertView = inflater.inflate(R.layout.bar_spinner_image, parent, false);
                holder = new VehicleViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                convertView = view;
                holder = (VehicleViewHolder) view.getTag();
            }

            holder.icon.setImageResource(AppUtils.getVehicleList().get(position).icon);
            return convertView;
        }

        @Override
        public View getDropDownView(final int position, View view, ViewGroup parent) {

            VehicleViewHolder holder;
            View convertView;
            if (view == null) {
                convertView = inflater.inflate(R.layout.custom_spinner_view, parent, false);
                holder = new VehicleViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                convertView = view;
                holder = (VehicleViewHolder) view.getTag();
            }
            VehicleItem item = AppUtils.getVehicleList().get(position);
            holder.title.setText(item.name);
            holder.icon.setImageResource(AppUtils.getVehicleList().get(position).icon);
            return convertView;
        }
    }
}
