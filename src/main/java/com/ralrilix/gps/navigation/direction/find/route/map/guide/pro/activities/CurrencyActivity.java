/*
 * Converts a typed amount from one base currency into each currency the user has marked as a
 * favorite. The base is picked in a spinner over the full currency list loaded at start. The
 * favorites arrive as a LiveData list, and each delivery restarts a chain of network requests, one
 * per favorite, run strictly one after another through fetchRate, requestConversion and
 * onRateReceived. Each reply stores a rate on the favorite entity, and the list adapter multiplies
 * the current input by that rate whenever it rebinds, so typing only refreshes the list and
 * fetches nothing. The select-currency image opens CurrencySelectActivity with the base currency's
 * id.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

import base.BaseAdActivity;

import utils.AppUtils;
import utils.ConversionRequest;
import utils.ToastUtils;

import adapters.CurrencySpinnerAdapter;

import models.CurrencyEntity;

public class CurrencyActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Its rows are the entries of selectedCurrencies. It is created in onCreate before the
     * LiveData observer is attached, because onSelectionChanged calls notifyDataSetChanged on it.
     */
    public CurrencyListAdapter adapter;
    public EditText amountInput;
    public Spinner currencySpinner;
    /**
     * Created in init with the pattern #.####, so converted amounts show at most four decimals and
     * no trailing zeros; for example 9.200000000000001 renders as 9.2.
     */
    public DecimalFormat decimalFormat;
    /**
     * Stays null if building it in onCreate throws, which is why showProgress and hideProgress
     * check for null before using it.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds only the latest request of a chain, so onDestroy can detach its callback; each next
     * step replaces it.
     */
    public ConversionRequest currentRequest;

    public LinearLayout adTopContainer;
    public LinearLayout adBottomContainer;

    // Flat data store — loaded once
    public List<CurrencyEntity> allCurrencies;    // All currencies

    // These are updated in real-time by LiveData
    public List<CurrencyEntity> selectedCurrencies; // Currently selected (from favorites)

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);

        // Pro users get no interstitial; the one loaded here is the one handleBackPressed shows
        // before closing.
        if (!AppUtils.isPro) {
            AdManager.loadInterstitial(this, AppUtils.AD_UNIT_ID);
        }

        try {
            progressDialog = new ProgressDialog(host);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            AppUtils.styleProgressDialog(host, progressDialog);
        } catch (Exception ignored) {
        }

        adTopContainer = findViewById(R.id.adTopContainer);
        adBottomContainer = findViewById(R.id.adBottomContainer);

        loadTopAd(AppUtils.CURRENCY_TOP_AD, adTopContainer, false);
        loadBottomAd(AppUtils.CURRENCY_BOTTOM_AD, adBottomContainer, false, true);

        init();

        // With no currencies there is no base to pick, and the spinner listener and rate requests
        // index allCurrencies, so the screen closes at once.
        if (allCurrencies == null || allCurrencies.size() <= 0) {
            finish();
            return;
        }

        findViewById(R.id.imageViewSelectCurrency).setOnClickListener(this);

        addAmountWatcher();

        // RecyclerView
        RecyclerView container = findViewById(R.id.containerLayout);
        container.setLayoutManager(new LinearLayoutManager(host));
        adapter = new CurrencyListAdapter();
        container.setAdapter(adapter);

        // Observe favorites — fires automatically on every change
        repository().getCurrencyLiveData().observe(host, this::onSelectionChanged);

        // Spinner selection
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real change of base is stored and acted on. The setSelection call at the
                // end of onCreate restores the stored tab, so that first callback only sets the
                // hint.
                if (position != tabPreferences.getSelectedTab()) {
                    tabPreferences.setSelectedTab(position);

                    if (getSelectedCurrencies() != null && getSelectedCurrencies().size() > 0) {
                        // The spinner adapter is built from allCurrencies in the same order, so
                        // the spinner position indexes the entity directly.
                        int selectedId = allCurrencies.get(position).id;
                        boolean isFavorite = false;

                        // A new base currency that is also in the target list gets removed from it;
                        // otherwise the rates are fetched again
                        for (CurrencyEntity currency : getSelectedCurrencies()) {
                            if (currency.id == selectedId) {
                                isFavorite = true;
                                break;
                            }
                        }
                        if (isFavorite) {
                            repository().setFavorite(selectedId, false);
                        } else {
                            // The new base differs from every target, so the whole chain starts
                            // again from index 0 with the new base code.
                            fetchRate(0);
                        }
                    }
                }

                // Runs on every selection, including the first, so the input hint always names the
                // current base currency.
                getAmountInput().setHint(AppUtils.getCurrencyName(host, getAllCurrencies().get(position).nameKey));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The adapter is set before the stored selection is restored, so setSelection has items to
        // select.
        currencySpinner.setAdapter(new CurrencySpinnerAdapter(host, allCurrencies));
        currencySpinner.setSelection(tabPreferences.getSelectedTab());
    }

    /**
     * Must run before anything reads these fields. allCurrencies is read from the repository here
     * and is not reloaded later.
     */
    public final void init() {
        decimalFormat = new DecimalFormat("#.####");
        amountInput = findViewById(R.id.editTextAmount);
        currencySpinner = findViewById(R.id.spinnerCurrencies);
        currencySpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        allCurrencies = repository().loadCurrencies();
    }

    @Override
    public void handleBackPressed() {
        // Pro users close directly through ActionRunner; others get the interstitial, with finish
        // passed as the callback that closes the screen afterwards.
        if (AppUtils.isPro) {
            ActionRunner.run(this::finish);
        } else {
            AdManager.showInterstitial(host, AppUtils.AD_UNIT_ID, this::finish);
        }
    }

    /**
     * Receives each LiveData delivery of favorites. A non-empty list hides layoutLoading and
     * restarts the rate chain at index 0; an empty list shows layoutLoading instead. In both cases
     * the adapter rebinds, showing zero rows for an empty list.
     */
    private void onSelectionChanged(List<CurrencyEntity> currencies) {
        this.selectedCurrencies = currencies;
        if (currencies != null && currencies.size() > 0) {
            fetchRate(0);
            findViewById(R.id.layoutLoading).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutLoading).setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only index 0 opens the progress dialog. With three favorites, fetchRate(0) shows it, it
     * stays up through indexes 1 and 2, and onRateReceived hides it after the last reply. The base
     * is read from the spinner on every step. Without a network the chain stops with the dialog
     * closed and a toast.
     */
    public final void fetchRate(int index) {
        if (index == 0)
            showProgress();

        if (NetworkUtils.isNetworkAvailable()) {
            CurrencyEntity baseCurrencyEntity = allCurrencies.get(currencySpinner.getSelectedItemPosition());
            requestConversion(baseCurrencyEntity.code, index);
        } else {
            hideProgress();
            ToastUtils.showToast(host, getString(R.string.no_internet));
        }
    }

    /**
     * Builds a query of the form BASE+to+TARGET with both codes URL-encoded, where TARGET is the
     * favorite at index; for example USD and EUR give USD+to+EUR. The callback captures index so
     * that the reply lands on that row.
     */
    public final void requestConversion(String baseCurrency, int index) {
        try {
            KeyboardUtils.hideKeyboard(getAmountInput());
            currentRequest = new ConversionRequest();
            currentRequest.setCallback(result -> onRateReceived(index, result));
            currentRequest.execute(apiUrl, apiKey,
                    URLEncoder.encode(baseCurrency, AppUtils.ENCODING) + "+to+" + URLEncoder.encode(getSelectedCurrencies().get(index).code, AppUtils.ENCODING)
            );
        } catch (Exception e) {
            ToastUtils.showToast(host, getString(R.string.oops_error));
        }
    }

    /**
     * A null result stops the chain and closes the dialog. An empty result stops the chain with an
     * error toast and closes the dialog.
     */
    private void onRateReceived(int index, String result) {
        if (result != null) {
            if (result.equals("")) {
                hideProgress();
                ToastUtils.showToast(host, getString(R.string.oops_error));
            } else {
                // The rate is the text before the first space
                getSelectedCurrencies().get(index).rate = AppUtils.parseAmount(result.substring(0, result.indexOf(' ')));
                // Only this row rebinds, recomputing its amount from the current input.
                adapter.notifyItemChanged(index);

                // Requests run one at a time because the next index starts only from this
                // callback, and the last index (size minus 1) closes the dialog. With two
                // favorites, the reply for index 0 calls fetchRate(1), and the reply for index 1
                // ends the chain.
                if (index < getSelectedCurrencies().size() - 1)
                    fetchRate(index + 1);
                else
                    hideProgress();
            }
        } else {
            hideProgress();
        }
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(getAmountInput());
        // Passes the current base currency's id, which CurrencySelectActivity reads as its id
        // extra to load its list.
        if (view.getId() == R.id.imageViewSelectCurrency) {
            startActivity(new Intent(host, CurrencySelectActivity.class).putExtra("id", getAllCurrencies().get(currencySpinner.getSelectedItemPosition()).id));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching the callback stops a reply that arrives after destruction from reaching
        // onRateReceived and touching this activity's views.
        if (currentRequest != null) {
            currentRequest.setCallback(null);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        try {
            // Returns early while finishing, when the dialog was never built, or when it is
            // already up, so restarting the chain does not call show twice.
            if (host.isFinishing() || progressDialog == null || progressDialog.isShowing()) {
                return;
            }
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    public final void hideProgress() {
        try {
            // Mirrors showProgress: a finishing activity, a missing dialog or one already hidden
            // is left alone.
            if (host.isFinishing() || progressDialog == null || !progressDialog.isShowing()) {
                return;
            }
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps the amount a normalized number and otherwise refreshes the list. Each setText rewrite
     * fires onTextChanged again, so every correction settles on a second pass: empty becomes 0,
     * and 0 then refreshes; 05 becomes 5, and 5 then refreshes.
     */
    public final void addAmountWatcher() {
        try {
            getAmountInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    try {
                        // Clearing the field puts back 0 with the cursor at the end, so the
                        // adapter never parses an empty amount.
                        if (charSequence.length() <= 0) {
                            getAmountInput().setText("0");
                            getAmountInput().setSelection(getAmountInput().length());
                        } else {
                            // Input starting with two zeros, such as 007, is replaced by a single
                            // 0, dropping the digits after them.
                            if (charSequence.toString().startsWith("00")) {
                                getAmountInput().setText("0");
                                getAmountInput().setSelection(getAmountInput().length());
                            } else if (charSequence.toString().startsWith("0")) {
                                // A decimal such as 0.5 keeps its leading zero and just refreshes
                                // the list.
                                if (charSequence.toString().contains(".")) {
                                    refreshAdapter();
                                } else {
                                    try {
                                        // A positive value such as 05 loses its first character,
                                        // while 0 itself stays and refreshes the list.
                                        if (AppUtils.parseNumber(charSequence.toString().trim()) > 0) {
                                            getAmountInput().setText(charSequence.toString().substring(1));
                                            getAmountInput().setSelection(getAmountInput().length());
                                        } else {
                                            refreshAdapter();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                refreshAdapter();
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception ignored) {
        }
    }

    public class CurrencyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CurrencyItemViewHolder(LayoutInflater.from(host).inflate(R.layout.view_item_currency, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getItemViewType always returns 1, so every holder passes this check.
            if (holder.getItemViewType() == 1) {
                CurrencyItemViewHolder currencyItemViewHolder = (CurrencyItemViewHolder) holder;
                CurrencyEntity currencyEntity = getSelectedCurrencies().get(position);

                currencyItemViewHolder.nameText.setText(AppUtils.getCurrencyName(host, currencyEntity.nameKey));
                // The shown amount is the parsed input times the entity's stored rate; for
                // example, input 10 at rate 0.92 shows 9.2.
                currencyItemViewHolder.amountText.setText(decimalFormat.format(AppUtils.parseAmount(getAmountInput().getText().toString().trim()) * currencyEntity.rate));
                currencyItemViewHolder.flagImage.setImageResource(AppUtils.getFlagResId(host, currencyEntity.flagKey));
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first LiveData delivery sets selectedCurrencies.
            return getSelectedCurrencies() == null ? 0 : getSelectedCurrencies().size();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        public class CurrencyItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView amountText;
            public final TextView nameText;
            public final ImageView flagImage;

            public CurrencyItemViewHolder(View view) {
                super(view);
                this.amountText = view.findViewById(R.id.textViewAmount);
                this.nameText = view.findViewById(R.id.textViewName);
                this.flagImage = view.findViewById(R.id.imageViewFlag);
            }
        }
    }

    private List<CurrencyEntity> getAllCurrencies() {
        return allCurrencies;
    }

    private List<CurrencyEntity> getSelectedCurrencies() {
        return selectedCurrencies;
    }

    private EditText getAmountInput() {
        return amountInput;
    }
}
