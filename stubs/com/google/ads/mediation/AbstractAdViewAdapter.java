// Stand-in for Google Mobile Ads' AbstractAdViewAdapter, the AdMob mediation adapter (mediation is not run here).
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
