// Stand-in for Google Mobile Ads' AdActivity, the screen that shows full-screen ads.
// No ad is ever shown here, so nothing starts it; if started it closes at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public final class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
