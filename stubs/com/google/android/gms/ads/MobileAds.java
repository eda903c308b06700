// Stand-in for Google Mobile Ads' MobileAds (no ad network here): holds the request configuration.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean initialized;

    private MobileAds() {
    }

    /**
     * Only sets a flag here, while the real initialize starts the SDK and its mediation adapters.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
