/*
 * Turns one Location into a single address string and reports it to a ResultReceiver supplied by
 * the caller. onHandleIntent reads the receiver and the location from intent extras, then asks
 * Geocoder for at most one address. On API 33 and later it uses the asynchronous GeocodeListener;
 * below that it uses the blocking call and maps its exceptions to error strings. Both paths end in
 * deliverAddresses, which picks a result code and message, and then in sendResult, which sends
 * them. The receiver field is shared state read by sendResult, so each path sets it under the
 * instance lock before sending.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Geocoder.GeocodeListener;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchIntentService_for_Address extends IntentService {

    /**
     * Target that sendResult sends to; written under the instance lock by onHandleIntent and again
     * by each geocode callback.
     */
    public ResultReceiver receiver;

    public FetchIntentService_for_Address() {
        super("FetchIntentService_for_Address");
    }

    @SuppressLint("NewApi")
    @Override
    public void onHandleIntent(Intent intent) {
        // Get the location passed to this service through an extra.

        if (intent == null) return;
        try {
            // Kept in a local so the asynchronous callbacks can put this request's receiver back
            // into the field before sending, even if a later intent has replaced it meanwhile.
            final ResultReceiver requestReceiver = intent.getParcelableExtra("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.RECEIVER");
            synchronized (this) {
                receiver = requestReceiver;
            }
            if (requestReceiver == null) return;

            Location location = intent.getParcelableExtra(
                    "com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.LOCATION_DATA_EXTRA");
            // A missing location ends the request without sending any result.
            if (location == null) return;

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The answer arrives later through the listener, possibly after onHandleIntent has
                // already returned.
                geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        // Get just a single address.
                        1, new GeocodeListener() {
                            @Override
                            public void onGeocode(@NonNull List<Address> addresses) {
                                synchronized (FetchIntentService_for_Address.this) {
                                    receiver = requestReceiver;
                                    onAddressesReceived(addresses);
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                synchronized (FetchIntentService_for_Address.this) {
                                    receiver = requestReceiver;
                                    // Every geocoder error is reported as code 1 with the
                                    // service-not-available text, whatever errorMessage says.
                                    sendResult(1, getString(R.string.service_not_available));
                                }
                            }
                        });
            } else {
                List<Address> addresses = null;
                String errorMessage = "";
                // Blocking lookup: IOException is mapped to the service-not-available text and
                // IllegalArgumentException to the invalid latitude/longitude text; in both cases
                // addresses stays null.
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(),
                            location.getLongitude(), 1);
                } catch (IOException ioException) {
                    errorMessage = getString(R.string.service_not_available);
                } catch (IllegalArgumentException illegalArgumentException) {
                    errorMessage = getString(R.string.invalid_lat_long_used);
                }
                deliverAddresses(errorMessage, addresses);
            }

        } catch (Exception ignore) {
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void onAddressesReceived(@NonNull List<Address> addresses) {
        String errorMessage = "";
        deliverAddresses(errorMessage, addresses);
    }


    /**
     * Code 0 means success with the address text and code 1 means failure. A null or empty list is
     * a failure that uses errorMessage, or the address-not-found text when errorMessage is empty.
     * For example, if the first address has a max line index of 1, its two lines are joined with
     * the system line separator.
     */
    public final void deliverAddresses(String errorMessage, List<Address> addresses) {
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.address_not_found);
            }
            sendResult(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();
            // getMaxAddressLineIndex is inclusive and is -1 when there are no lines; then nothing
            // is added and an empty string is sent with code 0.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            sendResult(0,
                    TextUtils.join(System.getProperty("line.separator"), addressFragments));
        }
    }


    /**
     * Any exception while building or sending the bundle is caught, including one from a receiver
     * that was never set, and the result is then dropped.
     */
    public final void sendResult(int resultCode, String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.RESULT_DATA_KEY", message);
            receiver.send(resultCode, bundle);
        } catch (Exception ignore) {

        }
    }
}
