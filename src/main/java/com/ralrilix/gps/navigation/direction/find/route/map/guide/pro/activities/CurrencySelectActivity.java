/*
 * Lists currencies so the user can mark or unmark each one as a favorite, with a search box that
 * narrows the list by display name. The list is loaded once from the repository using the id extra
 * that CurrencyActivity passes (its current base currency). It is kept in currencies and copied
 * into the adapter's items. The filter always searches the full currencies list and replaces items
 * with the matches. Tapping a row flips its isFavorite flag, redraws the heart icon and writes the
 * change through repository().setFavorite.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseAdActivity;

import utils.AppUtils;

import models.CurrencyEntity;

public class CurrencySelectActivity extends BaseAdActivity {
    public SearchView searchView;
    public Button doneButton;
    public CurrencySelectAdapter adapter;
    /**
     * The full list for the passed id. The filter reads from it, so each query searches every
     * currency, not the previous matches.
     */
    public List<CurrencyEntity> currencies;

    public LinearLayout adTopContainer;
    public LinearLayout adBottomContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_select);

        adTopContainer = findViewById(R.id.adTopContainer);
        adBottomContainer = findViewById(R.id.adBottomContainer);

        loadTopAd(AppUtils.SELECT_TOP_AD, adTopContainer, false);
        loadBottomAd(AppUtils.SELECT_BOTTOM_AD, adBottomContainer, false, true);

        searchView = findViewById(R.id.searchView);
        doneButton = findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this::onDoneClicked);

        // Both submitting and every keystroke run the filter. Returning false leaves the
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (getAdapter() != null) {
                    getAdapter().getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (getAdapter() != null) {
                    getAdapter().getFilter().filter(s);
                }
                return false;
            }
        });

        try {
            host.getWindow().setSoftInputMode(32);
        } catch (Exception ignored) {
        }
        applySearchViewColors();

        RecyclerView container = findViewById(R.id.containerLayout);
        container.setLayoutManager(new LinearLayoutManager(host));
        adapter = new CurrencySelectAdapter();
        container.setAdapter(adapter);

        // Without extras, currencies stays null and the list stays empty; a later search then
        // publishes a null list, which shows no rows.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currencies = repository().loadCurrenciesForTab(bundle.getInt("id"));
            // replaceItems copies the list, so filtering only reassigns items and never alters
            // currencies.
            adapter.replaceItems(currencies);
        }
    }

    @Override
    public void handleBackPressed() {
        finish();
    }

    /**
     * Tints the SearchView's close button, search icon and text field with the txt color. Each
     * lookup is null-checked because a view that is not found comes back null.
     */
    public final void applySearchViewColors() {
        int txt = ContextCompat.getColor(host, R.color.txt);
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        EditText searchEt = searchView.findViewById(R.id.search_src_text);
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);

        if (closeBtn != null) {
            AppUtils.tintImage(closeBtn, txt);
        }

        if (searchIcon != null) {
            AppUtils.tintImage(searchIcon, txt);
        }

        if (searchEt != null) {
            AppUtils.tintEditText(searchEt, txt);
        }
    }

    private void onDoneClicked(View view) {
        KeyboardUtils.hideKeyboard(doneButton);
        navigateBack();
    }

    public class CurrencySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * What the list shows: a copy of currencies after replaceItems, then whatever the last
         * filter published, which for an empty query is the currencies list itself.
         */
        public List<CurrencyEntity> items;
        public CurrencyFilter filter;

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
         * items is only reassigned on the UI thread.
         */
        public class CurrencyFilter extends Filter {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                try {
                    // A non-empty query keeps the currencies whose display name contains it,
                    // ignoring case because both sides are uppercased; for example, eur matches
                    // any name containing EUR.
                    if (charSequence != null && charSequence.length() > 0) {
                        List<CurrencyEntity> filteredData = new ArrayList<>();
                        // With an empty currencies list, values stays null, and the published null
                        // list counts as zero rows.
                        if (getCurrencies().size() > 0) {
                            int size = getCurrencies().size();
                            charSequence = charSequence.toString().toUpperCase();
                            for (int i = 0; i < size; i++) {
                                if (AppUtils.getCurrencyName(host, getCurrencies().get(i).nameKey).toUpperCase().contains(charSequence)) {
                                    filteredData.add(getCurrencies().get(i));
                                }
                            }
                            results.count = filteredData.size();
                            results.values = filteredData;
                        }
                    } else {
                        // An empty or null query restores the full list.
                        results.values = getCurrencies();
                        results.count = getCurrencies().size();
                    }
                } catch (Exception ignored) {
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence charSequence, FilterResults results) {
                try {
                    items = (List<CurrencyEntity>) results.values;
                    notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CurrencySelectViewHolder(LayoutInflater.from(host).inflate(R.layout.view_item_currency_selection, parent, false));
        }

        public Filter getFilter() {
            // Created once and reused, so every query goes through the same Filter, which drops
            // pending filter requests that have not run when a new one arrives.
            if (filter == null) {
                filter = new CurrencyFilter();
            }
            return filter;
        }

        @Override
        public int getItemCount() {
            // A null or empty items list both give zero rows.
            return items != null && items.size() > 0 ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 1) {
                CurrencySelectViewHolder currencySelectViewHolder = (CurrencySelectViewHolder) holder;
                CurrencyEntity currencyEntity = items.get(position);

                currencySelectViewHolder.nameText.setText(AppUtils.getCurrencyName(host, currencyEntity.nameKey));
                currencySelectViewHolder.flagImage.setImageResource(AppUtils.getFlagResId(host, currencyEntity.flagKey));

                // The heart reflects the entity's isFavorite flag, which the row click below
                // flips.
                if (currencyEntity.isFavorite) {
                    currencySelectViewHolder.favoriteIcon.setImageResource(R.drawable.heart_on);
                } else {
                    currencySelectViewHolder.favoriteIcon.setImageResource(R.drawable.heart_off);
                }
            }
        }

        /**
         * Copies the given list, so items never aliases the caller's list.
         */
        public void replaceItems(List<CurrencyEntity> items) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public class CurrencySelectViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameText;
            public final ImageView flagImage;
            public final ImageView favoriteIcon;

            public CurrencySelectViewHolder(View view) {
                super(view);
                this.nameText = view.findViewById(R.id.textViewName);
                this.flagImage = view.findViewById(R.id.imageViewFlag);
                this.favoriteIcon = view.findViewById(R.id.imageViewFavorite);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns -1 (NO_POSITION) when the row has no current
                        // position, and such taps are ignored.
                        if (position != -1) {
                            // The entity is the same object held in currencies, so the flipped
                            // flag survives filter changes. The row is redrawn before the change
                            // is written to the repository.
                            CurrencyEntity currencyEntity = items.get(position);
                            currencyEntity.isFavorite = !currencyEntity.isFavorite;
                            notifyItemChanged(position);
                            repository().setFavorite(currencyEntity.id, currencyEntity.isFavorite);
                        }
                    }
                });
            }
        }
    }

    private CurrencySelectAdapter getAdapter() {
        return adapter;
    }

    private List<CurrencyEntity> getCurrencies() {
        return currencies;
    }
}
