/*
 * Dispatches taps on the voice navigation screen by the action code. Codes 0 to 2 and the default
 * set a travel mode and select its tab after an ad, and 3 goes back. Codes 4 to 6 start speech
 * recognition, with 5 and 6 first setting the first-launch flag to true or false.
 */
package app.handlers;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity;

public final class VoiceNavigationClickListener implements View.OnClickListener {

   public final int action;
   public final VoiceNavigationActivity activity;

   public VoiceNavigationClickListener(VoiceNavigationActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      VoiceNavigationActivity activity = this.activity;
      switch (action) {
         case 0:
            // Action codes are offset from tab indexes: action 0 selects transit tab 1, 1 selects
            // walking tab 2, 2 selects two-wheeler tab 3, and the default selects driving tab 0.
            activity.setTravelMode("transit");
            activity.selectTabAfterAd(1);
            break;
         case 1:
            activity.setTravelMode("walking");
            activity.selectTabAfterAd(2);
            break;
         case 2:
            activity.setTravelMode("two-wheeler");
            activity.selectTabAfterAd(3);
            break;
         case 3: {
            activity.getOnBackPressedDispatcher().onBackPressed();
            break;
         }
         case 4: {
            activity.startSpeechRecognition();
            break;
         }
         case 5:
            // The flag is set before startSpeechRecognition, so the recognition call already sees
            // the new value.
            activity.setFirstLaunch(true);
            activity.startSpeechRecognition();
            break;
         case 6:
            activity.setFirstLaunch(false);
            activity.startSpeechRecognition();
            break;
         default:
            activity.setTravelMode("driving");
            activity.selectTabAfterAd(0);
            break;
      }
   }
}
