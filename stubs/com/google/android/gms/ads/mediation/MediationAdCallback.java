// Stand-in for Google Mobile Ads' MediationAdCallback (mediation is not run here).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdClosed();

    void onAdOpened();

    void reportAdClicked();

    void reportAdImpression();
}
