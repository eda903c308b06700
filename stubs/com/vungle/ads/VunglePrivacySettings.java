// Stand-in for the Liftoff/Vungle SDK's VunglePrivacySettings (no ad network here): holds what is set.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static boolean gdprStatus;
    private static String gdprMessageVersion;
    private static boolean ccpaStatus;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optIn) {
        ccpaStatus = optIn;
    }
}
