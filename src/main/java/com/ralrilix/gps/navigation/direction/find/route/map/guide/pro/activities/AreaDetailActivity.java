/*
 * Shows one measured area: its address text and the list of area points passed in the launching
 * intent's extras under "area" and "list". onCreate fills in the title and loads a banner ad. It
 * then builds a RecyclerView of the points through AreaPointAdapter, or shows the no-result layout
 * when the list is missing or empty. The same stored list also feeds the share action, which sends
 * the address followed by the AppUtils.formatAreaPoints text through a chooser.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import java.util.List;

import base.BaseActivity;
import model.AreaPoint;
import utils.AppUtils;

public class AreaDetailActivity extends BaseActivity {

   public TextView areaTextView;
   /**
    * Raw list from the intent. It is null when there are no extras or no "list" entry.
    */
   public List stopWatchList;

    @Override
    public void onExitScreen() {
        // Closes directly, without any interstitial ad.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_detail);


        areaTextView = findViewById(R.id.tvAddress);

        LinearLayout adLayout = findViewById(R.id.admobBannerLayout);
        loadBannerAd(AppUtils.bannerAreaDetail, adLayout, false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            areaTextView.setText(extras.getString("area"));
            stopWatchList = extras.getParcelableArrayList("list");

        }
        findViewById(R.id.btnBack).setOnClickListener(this::onBackClicked);

        // The share listener is attached only when there are points, so on an empty screen the
        // share icon does nothing.
        if (stopWatchList != null && stopWatchList.size() > 0) {
            findViewById(R.id.ivShare).setOnClickListener(this::onShareClicked);
            RecyclerView rvStopWatch = findViewById(R.id.rvHistory);
            rvStopWatch.setLayoutManager(new LinearLayoutManager(context));
            // Rows come from AppUtils.toAreaPointItems, so what it returns must be AreaPoint
            // objects, the type bindItem casts each element to.
            rvStopWatch.setAdapter(new AreaPointAdapter(AppUtils.toAreaPointItems(stopWatchList)));
        } else {
            findViewById(R.id.llNoResult).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void onBackClicked(View ignored) {
        handleBackPress();
    }

    private void onShareClicked(View ignored) {
        // Any exception while building or starting the share intent is swallowed, so the tap then
        // has no effect.
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the trimmed address, a blank line, and then the formatted points.
            intent.putExtra(Intent.EXTRA_TEXT, areaTextView.getText().toString().trim()+"\n\n"+AppUtils.formatAreaPoints(stopWatchList));
            startActivity(Intent.createChooser(intent, (getString(R.string.share_address_via))));
        } catch (Exception ignore) {
        }
    }

    public class AreaPointAdapter extends RecyclerView.Adapter<AreaPointAdapter.AreaPointViewHolder> {

         /**
          * Holds the given list reference as is; the adapter has no method to replace or refresh
          * it.
          */
         public final List items;

        public AreaPointAdapter(List items) {
            this.items = items;
        }

        @NonNull
        @Override
        public AreaPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AreaPointViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stop_watch, parent, false));
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull AreaPointViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(AreaPointViewHolder holder, int position) {
             // label goes to the tvWatchTime view and value goes to the tvAddress view of the
             // item_stop_watch row.
             AreaPoint stopWatchPoint = (AreaPoint) items.get(position);
            holder.subtitleView.setText(stopWatchPoint.label);
            holder.titleView.setText(stopWatchPoint.value);
        }

        public class AreaPointViewHolder extends RecyclerView.ViewHolder {

            public final TextView subtitleView;
            public final TextView titleView;


            public AreaPointViewHolder(View view) {
                super(view);
                subtitleView = view.findViewById(R.id.tvWatchTime);
                titleView = view.findViewById(R.id.tvAddress);
            }
        }
    }
}
