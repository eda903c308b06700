/*
 * Lists saved area measurements from the area view model and lets the user reopen, share or delete
 * one of them, or clear them all. onCreate loads ads, wires the back and clear buttons, and
 * installs an empty AreaHistoryAdapter. It then observes getAllAreas, and each list that arrives
 * replaces the adapter's items through onHistoryChanged and switches the no-result and clear
 * views. Row clicks inside the adapter act on the AreaEntity at the clicked position. Leaving the
 * screen goes through onExitScreen, which shows an interstitial first unless ads are removed.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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

import base.BaseAdActivity;
import database.AreaEntity;
import utils.AppUtils;

public class AreaHistoryActivity extends BaseAdActivity {

      public AreaHistoryAdapter historyAdapter;

    public class AreaHistoryAdapter extends RecyclerView.Adapter<AreaHistoryAdapter.AreaHistoryViewHolder> {
        /**
         * Null until the observer first delivers a list; getItemCount treats null as zero rows.
         */
        public List items;

        @SuppressLint("NotifyDataSetChanged")
        public void setItems(List items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AreaHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AreaHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_area, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AreaHistoryViewHolder holder, int position) {
            // address fills the primary line and details fills the secondary line.
            AreaEntity area = (AreaEntity) items.get(position);
            holder.primaryView.setText(area.address);
            holder.secondaryView.setText(area.details);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class AreaHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView secondaryView;
            public final TextView primaryView;

            public AreaHistoryViewHolder(View view) {
                super(view);
                secondaryView = view.findViewById(R.id.tvSecondary);
                primaryView = view.findViewById(R.id.tvPrimary);
                // One listener serves all three icons; onClick tells them apart by view id.
                view.findViewById(R.id.ivDelete).setOnClickListener(this);
                view.findViewById(R.id.ivShare).setOnClickListener(this);
                view.findViewById(R.id.ivNavigate).setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                // -1 is RecyclerView.NO_POSITION, which a row can report while it is being removed
                // or before it is laid out; such clicks are ignored.
                int position = getAdapterPosition();
                if (position != -1) {
                    if (id == R.id.ivNavigate) {
                        // Reopens the entry in CalculateAreaActivity, passing the entity as a
                        // Parcelable with an isFromHistory flag, under request code 221.
                        startActivityForResult(new Intent(context, CalculateAreaActivity.class)
                                        .putExtra("areaData", (Parcelable) items.get(position))
                                        .putExtra("isFromHistory", true)
                                , 221);
                    } else {
                        try {
                            if (id == R.id.ivShare) {
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                // Only the address is shared, not the details.
                                intent.putExtra(Intent.EXTRA_TEXT, ((AreaEntity) items.get(position)).address);
                                startActivity(Intent.createChooser(intent, "Share address via"));
                            } else if (id == R.id.ivDelete) {
                                // Deletes the row in the view model and also removes it locally,
                                // so it disappears at once; a later list from the observer
                                // replaces the local one.
                                getAreaViewModel().deleteArea(((AreaEntity) items.get(position)).id);
                                items.remove(position);
                                notifyItemRemoved(position);
                                // When the last row goes, the no-result view is shown; the clear
                                // button's visibility is left for onHistoryChanged to set.
                                if (items.size() == 0) {
                                    findViewById(R.id.llNoResult).setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception ignore) {

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onExitScreen() {
        // With ads removed, finish runs through ActionRunner.run; otherwise finish is passed to
        // AdManager.showInterstitial as its callback.
        if (AppUtils.adsRemoved) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(context, AppUtils.interstitialAdId, this::finish);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_history);
        LinearLayout adLayout = findViewById(R.id.admobBannerLayout);
        LinearLayout native_ad_layout = findViewById(R.id.native_ad_layout);

        // The interstitial is preloaded only while ads are active, which matches the branch taken
        // in onExitScreen.
        if (!AppUtils.adsRemoved) {
            AdManager.loadInterstitial(this, AppUtils.interstitialAdId);
        }
        loadBannerAd(AppUtils.bannerAreaHistory, adLayout, false);
        loadNativeAd(AppUtils.nativeAreaHistory, native_ad_layout, false, true);
        findViewById(R.id.btnBack).setOnClickListener(this::onBackClicked);
        findViewById(R.id.btnClear).setOnClickListener(this::onClearClicked);

        // Must run before the observer is registered, so historyAdapter already exists when the
        // first list arrives.
        setupRecyclerView();

        getAreaViewModel().getAllAreas().observe(this, this::onHistoryChanged);
    }

    /**
     * A null list and an empty list both show the no-result view. Only an empty, non-null list
     * hides the clear button; a null list leaves it visible.
     */
    private void onHistoryChanged(List items) {
        if (items != null && items.size() > 0) {
            findViewById(R.id.llNoResult).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llNoResult).setVisibility(View.VISIBLE);
        }
        historyAdapter.setItems(items);
        if (items != null && items.isEmpty()) {
            findViewById(R.id.btnClear).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnClear).setVisibility(View.VISIBLE);
        }

    }

    public final void setupRecyclerView() {
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this.context));
        rvHistory.setAdapter(historyAdapter = new AreaHistoryAdapter());
    }

    private void onBackClicked(View ignored) {
        handleBackPress();
    }

    private void onClearClicked(View v) {
        // Clears the stored areas, shows the no-result view at once and detaches the adapter from
        // the RecyclerView, so the list goes blank without waiting for the observer.
        getAreaViewModel().deleteAll();
        findViewById(R.id.llNoResult).setVisibility(View.VISIBLE);
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setAdapter(null);
    }
}
