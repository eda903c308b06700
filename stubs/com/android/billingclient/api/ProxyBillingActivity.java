// Stand-in for Play Billing's ProxyBillingActivity, which hosts the store's purchase screen.
// The Play Store is absent here, so nothing starts it; if started it closes at once, cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
