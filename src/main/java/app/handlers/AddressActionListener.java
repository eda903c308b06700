/*
 * Handles taps on the location screen's address actions, with the action code fixed at
 * construction deciding the result: 0 shares the address plus a maps link, 1 shares only the link,
 * 2 copies the address to the clipboard, and any other value opens map navigation to the
 * coordinates. Links are built from the LocationInfo's latitude and longitude, so 12.5 and 77.25
 * give a query of loc:12.5,77.25. Two constructors set the same three fields and differ only in
 * argument order.
 */
package app.handlers;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MyLocationActivity;
import com.google.android.gms.maps.model.LatLng;

import app.location.LocationInfo;
import app.maps.AndroidUtilsKt;

public final class AddressActionListener implements View.OnClickListener {

   public final int action;
   public final MyLocationActivity activity;
   public final LocationInfo locationInfo;

   public AddressActionListener(LocationInfo locationInfo, MyLocationActivity activity, int action) {
      this.action = action;
      this.locationInfo = locationInfo;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            LocationInfo info = locationInfo;
            // Sharing is skipped entirely when the address is empty or only whitespace.
            if (!info.getAddress().trim().isEmpty()) {
               double longitude = info.getLatLng().longitude;
               String url = "https://maps.google.com/maps?q=loc:" + info.getLatLng().latitude + "," + longitude;
               String address = "Address: " + info.getAddress() + "\nClick below link to start navigation\n" + url;
               AndroidUtilsKt.shareText(activity, address, "My Address");
            }
            break;
         }
         case 1: {
            LatLng location = locationInfo.getLatLng();
            // A latitude of exactly 0.0 suppresses sharing; the longitude is not checked.
            if (location.latitude != 0.0) {
               double longitude = location.longitude;
               String url = "https://maps.google.com/maps?q=loc:" + location.latitude + "," + longitude;
               String title = "Click below link to start navigation\n";
               String message = title + url;
               AndroidUtilsKt.shareText(activity, message, "My Address");
            }
            break;
         }
         case 2: {
            String text = locationInfo.getAddress();
            // A whitespace-only address is copied as an empty string rather than as the blank
            // text.
            if (text.trim().isEmpty()) text = "";
            AndroidUtilsKt.copyToClipboard(activity, text);
            break;
         }
         default: {
            LatLng location = locationInfo.getLatLng();
            // Navigation gets a plain "lat,lng" query, two empty strings and false for the last
            // argument.
            String q = location.latitude + "," + location.longitude;
            AndroidUtilsKt.openMapsNavigation(activity, q, "", "", false);
            break;
         }
      }
   }

   /**
    * Sets the same fields as the first constructor; only the parameter order differs, with the
    * activity passed first.
    */
   public AddressActionListener(MyLocationActivity activity, LocationInfo locationInfo, int action) {
      this.action = action;
      this.activity = activity;
      this.locationInfo = locationInfo;
   }
}
