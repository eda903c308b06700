/*
 * Holds one native ad row for NearByAdapter and puts an ad into the row's container using the
 * owner's host activity and shared AdManager. The ad type is the first AdType whose id equals
 * AdState.nearByNativeAdType. A per-holder flag stops the request from being repeated.
 */
package app.home.adapters;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import app.ads.AdState;
import app.layouts.DialogInputBinding;
import app.nativead.AdManager;
import app.nativead.AdType;
import app.di.InjectedActivity;

public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public final DialogInputBinding binding;
    public NativeAd nativeAd;
    public final NearByAdapter owner;
    private boolean adRequested;

    public NativeAdHolder(NearByAdapter owner, @NonNull DialogInputBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }

    /**
     * Does nothing without an ActivityHelper on the owner, or when this holder already has or has requested an ad.
     * Repeated binds therefore do not reload.
     */
    public final void loadNativeAd() {
        NearByAdapter nearByAdapter = this.owner;
        InjectedActivity activityHelper = nearByAdapter.hostActivity;
        // All three conditions must hold together, so the ad manager is not checked until there is
        // a host activity.
        if (activityHelper != null && this.nativeAd == null && !this.adRequested) {
            AdManager adManager2 = nearByAdapter.sharedSource;
            // When the shared AdManager is null, adRequested stays false, so a later call tries
            // again once the owner has one.
            if (adManager2 != null) {
                // The ad is shown inside the binding's container, and the cast throws unless that
                // view is a LinearLayout.
                LinearLayout linearLayout = (LinearLayout) this.binding.container;
                ArrayList result = new ArrayList();
                // Keeps only the ad types whose id equals AdState.nearByNativeAdType.
                for (AdType adType : AdType.values()) {
                    if (adType.getId() == AdState.nearByNativeAdType) {
                        result.add(adType);
                    }
                }
                // result.get(0) throws IndexOutOfBoundsException if no AdType matches. If several
                // match, the first in values() order is used.
                adManager2.showNativeAd(activityHelper, "COMMON_NATIVE_KEY", linearLayout, (AdType) result.get(0), false);
                // The flag is set only after showNativeAd returns, so if that call throws the next
                // call will try again.
                this.adRequested = true;
            }
        }
    }
}
