/*
 * Routes taps on the navigation screen's controls by the option fixed at construction: 0 goes
 * back, 1 to 4 set a travel mode and select its tab, and any other value starts speech
 * recognition.
 */
package app.handlers;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen;

public final class NavigationModeListener implements View.OnClickListener {

   public final int option;
   public final NavigationScreen screen;

   public NavigationModeListener(NavigationScreen screen, int option) {
      this.option = option;
      this.screen = screen;
   }

   @Override
   public final void onClick(View view) {
      NavigationScreen screen = this.screen;
      switch (option) {
         case 0: {
            // Going through the dispatcher lets registered back callbacks handle the press as the
            // system back button would.
            screen.getOnBackPressedDispatcher().onBackPressed();
            break;
         }
         case 1:
            // Mode strings and tab indexes come in pairs, driving 0, transit 1, walking 2 and
            // cycling 3, so changing one without the other would show a tab that does not match
            // the mode.
            screen.setTravelMode("driving");
            screen.selectTabWithAd(0);
            break;
         case 2:
            screen.setTravelMode("transit");
            screen.selectTabWithAd(1);
            break;
         case 3:
            screen.setTravelMode("walking");
            screen.selectTabWithAd(2);
            break;
         case 4:
            screen.setTravelMode("cycling");
            screen.selectTabWithAd(3);
            break;
         default: {
            screen.startSpeechRecognition();
            break;
         }
      }
   }
}
