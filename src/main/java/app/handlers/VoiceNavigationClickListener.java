package app.handlers;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity;

/**
 * Actions 0 to 2 and the default select travel modes, 3 goes back, and 4 to 6 run handleAction,
 * with 5 and 6 first setting isFirstLaunch to true and false.
 */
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
            // Mode and tab index stay paired: transit 1, walking 2, two-wheeler 3, driving 0.
            activity.travelMode = "transit";
            activity.selectTabAfterAd(1);
            break;
         case 1:
            activity.travelMode = "walking";
            activity.selectTabAfterAd(2);
            break;
         case 2:
            activity.travelMode = "two-wheeler";
            activity.selectTabAfterAd(3);
            break;
         case 3: {
            int flag = VoiceNavigationActivity.DEFAULT_FLAG;
            activity.navigateBack();
            break;
         }
         case 4: {
            int flag = VoiceNavigationActivity.DEFAULT_FLAG;
            activity.handleAction();
            break;
         }
         // Unlike 5 and 6, case 4 leaves isFirstLaunch unchanged.
         case 5:
            activity.isFirstLaunch = true;
            activity.handleAction();
            break;
         case 6:
            activity.isFirstLaunch = false;
            activity.handleAction();
            break;
         // Driving is the fallback here: any action outside 0 to 6 selects driving and tab 0,
         // whereas in NavigationModeListener driving is option 1.
         default:
            activity.travelMode = "driving";
            activity.selectTabAfterAd(0);
            break;
      }
   }
}
