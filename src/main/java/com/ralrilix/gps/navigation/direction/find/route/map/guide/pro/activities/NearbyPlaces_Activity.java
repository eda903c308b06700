/*
 * Shows eight categories of nearby places, each in its own RecyclerView: seven horizontal lists
 * use PlaceAdapter, and parking uses a three-column vertical grid with GridPlaceAdapter. onCreate
 * sets the layout first, then the toolbar, ad containers and lists, because every findViewById
 * needs the content view. Tapping any item reads its Place by adapter position and passes the name
 * to AppUtils.openPlace. Leaving goes through finishWithAd, which finishes directly for pro users
 * and otherwise hands finish to the interstitial for nearbyPlacesAdId, the same placement
 * preloaded in onCreate.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BaseAdActivity;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import f7.t_2;

import java.util.List;

import models.Place;

import utils.AppUtils;

public class NearbyPlaces_Activity extends BaseAdActivity {

    /**
     * Ad host views, looked up in onCreate right before they are passed to showBanner and
     * showNative.
     */
    public LinearLayout bannerContainer, nativeContainer;

    /**
     * Both branches end in finish. In the non-pro branch, finish is passed as the callback to
     * AdManager rather than called here.
     */
    @Override
    public void finishWithAd() {
        if(AppUtils.isPro) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(context, AppUtils.nearbyPlacesAdId, this::finish);
        }
    }

    public final void setupToolbar() {
        // Any exception while finding or setting up the toolbar is caught and dropped, so the
        // screen still opens without its action bar.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(R.drawable.back_btn_toolbar);
            // The back arrow takes the same navigateBack path as onBackNavigation.
            toolbar.setNavigationOnClickListener(view -> onBackNavigation(view));

        } catch (Exception e) {
        }
    }

    private void onBackNavigation(View view) {
        navigateBack();
    }

    @Override
    public void onCreate(Bundle Icicle) {
        super.onCreate(Icicle);
        // This must run before setupToolbar and every findViewById below, since all of them search
        // the inflated layout.
        setContentView(R.layout.activity_nearby_places);
        setupToolbar();

        // Only non-pro users reach the interstitial in finishWithAd, so only they need this
        // placement preloaded.
        if(!AppUtils.isPro) {
            // Preload the placement used on exit.
            AdManager.preload(this, AppUtils.nearbyPlacesAdId);
        }

        bannerContainer = (LinearLayout) findViewById(R.id.bannerContainer);
        nativeContainer = (LinearLayout) findViewById(R.id.nativeContainer);

        showBanner(AppUtils.nearbyBannerPlacement, bannerContainer, false);
        showNative(AppUtils.nearbyNativePlacement, nativeContainer, false, true);

        // Hospitals
        RecyclerView rvHospitals = (RecyclerView) findViewById(R.id.rvHospitals);
        rvHospitals.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvHospitals.setAdapter(new PlaceAdapter(AppUtils.getHospitals()));

        // ATM
        RecyclerView rvAtm = (RecyclerView) findViewById(R.id.rvAtm);
        rvAtm.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvAtm.setAdapter(new PlaceAdapter(AppUtils.getAtms()));

        // Restaurants
        RecyclerView rvRestaurants = (RecyclerView) findViewById(R.id.rvRestaurants);
        rvRestaurants.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvRestaurants.setAdapter(new PlaceAdapter(AppUtils.getRestaurants()));

        // Hotels
        RecyclerView rvHotels = (RecyclerView) findViewById(R.id.rvHotels);
        rvHotels.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvHotels.setAdapter(new PlaceAdapter(AppUtils.getHotels()));

        // Fuel Stations
        RecyclerView rvFuelStations = (RecyclerView) findViewById(R.id.rvFuelStations);
        rvFuelStations.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFuelStations.setAdapter(new PlaceAdapter(AppUtils.getFuelStations()));

        // Cafes
        RecyclerView rvCafes = (RecyclerView) findViewById(R.id.rvCafes);
        rvCafes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCafes.setAdapter(new PlaceAdapter(AppUtils.getCafes()));

        // Supermarkets
        RecyclerView rvSupermarkets = (RecyclerView) findViewById(R.id.rvSupermarkets);
        rvSupermarkets.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSupermarkets.setAdapter(new PlaceAdapter(AppUtils.getSupermarkets()));

        // Parking
        RecyclerView rvParking = (RecyclerView) findViewById(R.id.rvParking);
        // Parking is the one category shown as a grid, three per row: for example, 7 parkings fill
        // rows of 3, 3 and 1.
        rvParking.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvParking.setAdapter(new GridPlaceAdapter(AppUtils.getParkings()));
    }

    /**
     * Keeps the list it is given, without copying it. getItemCount and binding both read it, so it
     * must not be null.
     */
    public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceHolder> {

        public final List<Place> items;

        public PlaceAdapter(List<Place> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent so the item gets its layout params, but with attachToRoot
            // false because RecyclerView adds the view itself.
            View v = LayoutInflater.from(NearbyPlaces_Activity.this)
                    .inflate(R.layout.item_place, parent, false);
            return new PlaceHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PlaceHolder extends RecyclerView.ViewHolder {

            public final ImageView icon;
            public final TextView title;

            public PlaceHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
                itemView.setOnClickListener(this::onItemClick);
            }

            private void onItemClick(View v) {
                // The position can be NO_POSITION while the adapter is updating. The guard skips
                // such taps instead of indexing the list with -1.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    Place place = items.get(pos);
                    AppUtils.openPlace(NearbyPlaces_Activity.this, place.name);
                }
            }

            void bind(Place place) {
                title.setText(place.name);
                t_2.g().i(place.image).d(icon);
            }
        }
    }

    /**
     * Same data flow as PlaceAdapter, but it binds in the adapter rather than in the holder and
     * uses the grid item layout.
     */
    public class GridPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_LEFT = 2;

        public final List<Place> items;

        public GridPlaceAdapter(List<Place> items) {
            this.items = items;
        }

        /**
         * Every position reports the same type, 2, so there is only ever one view type and
         * onCreateViewHolder can ignore viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_LEFT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(NearbyPlaces_Activity.this);
            View v;
            v = inflater.inflate(R.layout.item_place_gridview, parent, false);
            return new GridPlaceHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever creates GridPlaceHolder, so this check passes for every
            // holder this adapter receives.
            if (holder instanceof GridPlaceHolder) {
                GridPlaceHolder p = (GridPlaceHolder) holder;
                Place place = items.get(position);
                p.title.setText(place.name);
                t_2.g().i(place.image).d(p.icon);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class GridPlaceHolder extends RecyclerView.ViewHolder {

            public final ImageView icon;
            public final TextView title;

            public GridPlaceHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
                itemView.setOnClickListener(this::onItemClick);
            }

            private void onItemClick(View v) {
                // Same NO_POSITION guard as the list holder, so a tap during an update does
                // nothing.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    Place place = items.get(pos);
                    AppUtils.openPlace(NearbyPlaces_Activity.this, place.name);
                }
            }
        }
    }
}
