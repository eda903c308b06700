// Stand-in for Google Mobile Ads' AdLoadCallback: the load result of a full-screen ad.
// Loads here always end in onAdFailedToLoad (no ad network).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
