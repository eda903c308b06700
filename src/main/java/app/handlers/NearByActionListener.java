/*
 * Dispatches taps on the nearby-places screen by its action code: 0 sends a back press, 1 starts
 * voice input, and any other value shows the search input.
 */
package app.handlers;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity;

public final class NearByActionListener implements View.OnClickListener {

   public final int action;
   public final NearByActivity activity;

   public NearByActionListener(NearByActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NearByActivity activity = this.activity;
      switch (action) {
         case 0: {
            // Uses the back dispatcher so registered back callbacks run as they would for the
            // system back button.
            activity.getOnBackPressedDispatcher().onBackPressed();
            break;
         }
         case 1: {
            activity.startSpeechRecognition();
            break;
         }
         default: {
            activity.showSearchInput(true);
            break;
         }
      }
   }
}
