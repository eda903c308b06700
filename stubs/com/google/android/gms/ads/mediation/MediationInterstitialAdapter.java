// Stand-in for Google Mobile Ads' MediationInterstitialAdapter (mediation is not run here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
