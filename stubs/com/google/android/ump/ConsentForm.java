// Stand-in for Google UMP's ConsentForm. No consent form is ever required here, so none is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
