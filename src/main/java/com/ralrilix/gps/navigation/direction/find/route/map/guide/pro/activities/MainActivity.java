package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.d_2;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.AppClass;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.PrivcayInfoActivity;

import java.util.Timer;
import java.util.TimerTask;

import utils.AppUtils;
import utils.ToastUtils;

import billing.BillingManager;

import databinding.ActivityMainBinding;

/**
 * Home screen. It opens each tool and hosts the remove-ads purchase. Back shows the feedback
 * dialog instead of closing.
 */
public class MainActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * openTool stores its index here so a permission result with request code 48 can reopen the
     * same tool. At -1, openTool starts nothing.
     */
    public int pendingTab = -1; // Default to no tab (-1 means no selection)
    public ActivityMainBinding binding;
    public View dialogView;
    /**
     * Null until the billing listener delivers product details. The remove-ads click does nothing
     * while it is null.
     */
    public d_2 purchaseDetails;
    public BillingManager billingManager;
    public AlertDialog exitDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The app-open ad is requested only once the application context is available.
        if (AppClass.Companion.getContext() != null) {
            ((AppClass) AppClass.Companion.getContext()).showAppOpenAd();
        }

        loadBannerAd(AppUtils.mainBanner, binding.bannerAdContainer,false);
        loadNativeAd(AppUtils.commonAd, binding.nativeAdContainer,false,true);

        binding.navigationButton.setOnClickListener(this);
        binding.routeButton.setOnClickListener(this);
        binding.gpsTimeButton.setOnClickListener(this);
        binding.parkingButton.setOnClickListener(this);
        binding.areaCalculatorButton.setOnClickListener(this);
        binding.nearbyPlacesButton.setOnClickListener(this);
        binding.translatorButton.setOnClickListener(this);
        binding.compassButton.setOnClickListener(this);
        binding.speedometerButton.setOnClickListener(this);
        binding.weatherButton.setOnClickListener(this);
        binding.currencyButton.setOnClickListener(this);
        binding.travelGuideButton.setOnClickListener(this);
        binding.moreAppsButton.setOnClickListener(this);
        binding.privacyButton.setOnClickListener(this);
        // Initialize the billing manager to handle in-app purchases
        billingManager = new BillingManager(activity, new BillingManager.BillingListener() {
            // Receives the product details used to start the purchase flow
            @Override
            public void onProductDetailsLoaded(d_2 purchase) {
                purchaseDetails = purchase;
            }
            // Shows the remove-ads button
            @Override
            public void onBillingReady() {
                binding.removeAdsButton.setVisibility(View.VISIBLE);
            }
            // Hides the remove-ads button and the ad containers
            @Override
            public void onPremiumActive() {
                // Premium hides the purchase button and both ad containers on this screen.
                binding.removeAdsButton.setVisibility(View.GONE);
                binding.nativeAdContainer.setVisibility(View.GONE);
                binding.bannerAdContainer.setVisibility(View.GONE);
            }
        });
        binding.removeAdsButton.setOnClickListener(this);
    }

    private void finishAfterDelay() {
        // Used as the exit interstitial's completion callback, so the activity closes one second
        // after that callback runs.
        getHandler().postDelayed(this::finish, 1000);
    }

    @Override
    public void onBackPressedWithAd() {
        // Back never finishes directly; closing goes through the dialog's exit button.
        showFeedbackDialog();
    }

    /**
     * One inflated view and one dialog are reused across back presses. Listeners are set again on
     * every call, replacing the earlier ones. Any exception is swallowed so a back press cannot
     * crash the screen.
     */
    public void showFeedbackDialog() {
        try {
            // Inflate feedback dialog layout once
            if (dialogView == null) {
                dialogView = LayoutInflater.from(activity).inflate(2131558481, null);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2132017474);
            builder.setView(dialogView);
            // Not cancelable, so back or an outside tap cannot close it; only the stars and the
            // three buttons do.
            builder.setCancelable(false);

            // Initialize star ImageViews for feedback rating
            ImageView star1 = dialogView.findViewById(2131362629);
            ImageView star2 = dialogView.findViewById(2131362945);
            ImageView star3 = dialogView.findViewById(2131362849);
            ImageView star4 = dialogView.findViewById(2131362212);
            ImageView star5 = dialogView.findViewById(2131362202);
            // Load the native ad into the dialog
            loadDialogNativeAd(true, dialogView.findViewById(2131361793));
            // Set click listeners for stars (1 to 5 stars rating handling)
            star1.setOnClickListener(v -> onFeedbackOneStar(star1, v));
            star2.setOnClickListener(v -> onFeedbackTwoStars(star1, star2, v));
            star3.setOnClickListener(v -> onFeedbackThreeStars(star1, star2, star3, v));
            star4.setOnClickListener(v -> onFeedbackFourStars(star1, star2, star3, star4, v));
            star5.setOnClickListener(v -> onFeedbackFiveStars(star1, star2, star3, star4, star5, v));

            // Handle button clicks in the feedback dialog("later", "exit", "rate")
            dialogView.findViewById(2131362614).setOnClickListener(v -> onFeedbackLaterClicked(v));
            dialogView.findViewById(2131362985).setOnClickListener(v -> onExitButtonClicked(v));
            dialogView.findViewById(2131362669).setOnClickListener(v -> onRateButtonClicked(v));

            // Only create the dialog if it hasn't been initialized yet
            if (exitDialog == null) {
                exitDialog = builder.create();
            }
            // Show the dialog only if it isn't already showing and conditions are valid
            if (!exitDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                exitDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * One to three stars count as feedback. Each handler fills the chosen star and all below it,
     * shows thanks and closes the dialog after a delay. Four and five stars go to the store page
     * instead.
     */
    private void onFeedbackOneStar(ImageView star1, View v) {
        star1.setImageResource(2131231624);
        showFeedbackThanks();
    }

    private void onFeedbackTwoStars(ImageView star1, ImageView star2, View v) {
        star1.setImageResource(2131231624);
        star2.setImageResource(2131231661);
        showFeedbackThanks();
    }

    private void onFeedbackThreeStars(ImageView star1, ImageView star2, ImageView star3, View v) {
        star1.setImageResource(2131231624);
        star2.setImageResource(2131231661);
        star3.setImageResource(2131231652);
        showFeedbackThanks();
    }

    private void onFeedbackFourStars(ImageView star1, ImageView star2, ImageView star3, ImageView star4, View v) {
        star1.setImageResource(2131231624);
        star2.setImageResource(2131231661);
        star3.setImageResource(2131231652);
        star4.setImageResource(2131231254);
        rateAppAndDismiss();
    }

    private void onFeedbackFiveStars(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, View v) {
        star1.setImageResource(2131231624);
        star2.setImageResource(2131231661);
        star3.setImageResource(2131231652);
        star4.setImageResource(2131231254);
        star5.setImageResource(2131231055);
        rateAppAndDismiss();
    }

    /**
     * Marks feedback handled, then closes the dialog 1000 ms later so the toast is seen first.
     * dismissDialogSafely rechecks activity state when the timer fires.
     */
    public final void showFeedbackThanks() {
        // Mark the feedback as handled
        DialogUtils.setFeedbackHandled(activity, true);

        // Hide the dialog's native ad
        hideNativeAd();

        // Show a toast thanking the user for feedback
        ToastUtils.show(activity, "Thank for your feedback!");

        // Dismiss the feedback dialog after 1 second
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismissDialogSafely();  // Cancel the feedback dialog if still showing
            }
        }, 1000); // 1 second delay
    }

    /**
     * The dialog is dismissed right away, before the store listing for this package opens.
     */
    public final void rateAppAndDismiss() {
        // Mark the feedback as handled
        DialogUtils.setFeedbackHandled(activity, true);

        // Hide the dialog's native ad and dismiss the feedback dialog
        hideNativeAd();
        dismissDialogSafely();
        // Open Google Play Store for rating the app
        AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    /**
     * "Later" closes only the dialog and leaves the activity open. Non-premium users see an
     * interstitial before it closes.
     */
    private void onFeedbackLaterClicked(View v) {
        // Hide native ad container from the feedback dialog
        hideNativeAd();
        DialogUtils.setFeedbackHandled(activity, true);
        if (AppUtils.isPremium) {
            ActionRunner.run(this::dismissDialogSafely);
            return;
        }
        AdManager.showInterstitial(activity, AppUtils.laterInterstitial, this::dismissDialogSafely);
    }

    /**
     * With ads enabled, premium users finish after a one second delay, and others finish one
     * second after the interstitial callback. With ads disabled, it finishes at once. The dialog
     * is dismissed first in every path.
     */
    private void onExitButtonClicked(View v) {
        if (AdManager.isAdsEnabled()) {
            // Hide the feedback dialog before proceeding
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dismissDialogSafely();
            }
            // If premium user, skip ad and finish app after the delay
            if (AppUtils.isPremium) {
                ActionRunner.run(this::finishAfterAdDelay);
                return;
            }
            // Show interstitial ad before finishing
            AdManager.showInterstitial(activity, AppUtils.exitInterstitial, this::finishAfterDelay);
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dismissDialogSafely();
        }
        finish();
    }

    // Finish the activity after a short delay
    private void finishAfterAdDelay() {
        getHandler().postDelayed(() -> {
            finish();
        }, 1000); // 1000 milliseconds = 1 second
    }

    /**
     * Does nothing when the activity is finishing or destroyed, or when the dialog was never
     * created or is hidden, so it can be called repeatedly.
     */
    public final void dismissDialogSafely() {
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void onRateButtonClicked(View v) {
        // Hide the dialog's native ad and close the feedback dialog
        hideNativeAd();
        dismissDialogSafely();
        // Open Play Store page for rating the app
        AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    /**
     * pendingTab is set before the switch, so a later permission grant replays the same index.
     * Indexes outside 0 to 5 start nothing.
     */
    public final void openTool(int toolIndex) {
        // Set the pending tool index to handle the action after permission is granted
        pendingTab = toolIndex;
        switch (toolIndex) {
            case 0: {
                startActivity(new Intent(activity, NavigationMainActivity.class));
            }
            break;
            case 1: {
                startActivity(new Intent(activity, RouteMainActivity.class));
            }
            break;
            case 2: {
                startActivity(new Intent(activity, ParkingMainActivity.class));
            }
            break;
            case 3: {
                startActivity(new Intent(activity, CalculateAreaActivity.class));
            }
            break;
            case 4: {
                startActivity(new Intent(activity, SpeedometerActivity.class));
            }
            break;
            case 5: {
                Intent intent = new Intent(activity, WeatherMainActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    // Click listener method to handle various button clicks
    @Override
    public void onClick(View view) {
        // Each id matches at most one branch, so the separate if blocks act like a chain. Tools
        // that need a connection show the offline message instead of opening. Only the first check
        // is inside the try.
        int id = view.getId();

        try {
            if (id == 2131362596) {
                if (NetworkUtils.isConnected()) {
                    openTool(0); // Navigation tool
                } else {
                    ToastUtils.show(activity, getString(2131952208));
                }
            }
        } catch (Exception ignored) {
        }
        if (id == 2131362703) {
            if (NetworkUtils.isConnected()) {
                openTool(1);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362229) {
            if (NetworkUtils.isConnected()) {
                Intent intent = new Intent(activity, GpsTimeMainActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362645) {
            if (NetworkUtils.isConnected()) {
                openTool(2);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362010) {
            AppUtils.logEvent(activity,"AREA_CALCULATOR");
            openTool(3);
        }
        if (id == 2131362608) {
            AppUtils.logEvent(activity,"NEAR_PLACES");
            Intent intent = new Intent(activity, NearbyPlaces_Activity.class);
            startActivity(intent);
        }
        if (id == 2131362870) {
            Intent intent = new Intent(activity, TranslatorMainActivity.class);
            startActivity(intent);
        }
        if (id == 2131362093) {
            AppUtils.logEvent(activity,"COMPASS");
            Intent intent = new Intent(activity, CompassActivity.class);
            startActivity(intent);
        }
        if (id == 2131362785) {
            if (NetworkUtils.isConnected()) {
                AppUtils.logEvent(activity,"SPEEDOMETER");
                openTool(4);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362965) {
            if (NetworkUtils.isConnected()) {
                openTool(5);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362114) {
            if (NetworkUtils.isConnected()) {
                AppUtils.logEvent(activity,"CURRENCY_CONVERTER");
                Intent intent = new Intent(activity, CurrencyActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362873) {
            if (NetworkUtils.isConnected()) {
                AppUtils.logEvent(activity,"TRAVEL_GUIDE");
                Intent intent = new Intent(activity, TravelGuideActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.show(activity, getString(2131952208));
            }
        }
        if (id == 2131362658) {
            Intent intent = new Intent(activity, PrivcayInfoActivity.class);
            startActivity(intent);
        }
        // Without a connection it returns before touching billing. If the client is not ready or
        // no product details have arrived, the click does nothing and shows no message.
        if (id == 2131362678) {
            // Check if the user has an internet connection
            if (!NetworkUtils.isConnected()) {
                // Show toast if there is no internet
                ToastUtils.show(activity, getString(2131952208));
                return;
            }

            // If the billing manager is ready and product details exist, initiate the purchase flow
            if (billingManager != null && billingManager.isReady()) {
                if (purchaseDetails != null) {
                    billingManager.launchPurchase(purchaseDetails);
                }
            }
        }

        // resolveActivity keeps startActivity from throwing when no installed app handles the
        // link; in that case the click does nothing.
        if (id == 2131362555) {
            // Open the Play Store developer page
            Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
            // Define the intent to open the URL in an appropriate app
            Intent appIntent = new Intent("android.intent.action.VIEW", uriUrl);

            // Check if there's an app available that can handle the intent
            if (appIntent.resolveActivity(getPackageManager()) != null) {
                // Start the activity with the intent
                startActivity(appIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to the closing
        // window. The billing client is released here.
        dismissDialogSafely();
        if (billingManager != null) {
            billingManager.release();
        }
        try {
            super.onDestroy();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check the request code
        if (requestCode == 48) {
            // grantResults[0] assumes a non-empty result. An empty array throws inside the try and
            // is rethrown as a RuntimeException. On denial, the permission dialog offers the
            // privacy policy.
            try {
                // Check if permission was granted
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If permission granted, open the tool that was selected before
                    openTool(pendingTab);
                    // Show a success message
                    ToastUtils.show(activity, "permission granted");
                } else {
                    // If permission was denied, show the permission dialog
                    AppUtils.showPermissionDialog(activity, 2131952197 , 2131952255, view -> openPrivacyPolicy(view));
                }
            } catch (Exception e) {
                // Rethrow exception if something goes wrong
                throw new RuntimeException(e);
            }
        }
    }

    private void openPrivacyPolicy(View view) {
        AppUtils.openPrivacyPolicy(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
