// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (loads here always fail: no ad network).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
