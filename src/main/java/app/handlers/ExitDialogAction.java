/*
 * Serves as the callback for the main screen's exit bottom sheet. Kind 0 logs a declined exit and
 * closes the sheet, and any other kind logs a confirmed exit and finishes the activity. Both paths
 * return Unit, which satisfies the Kotlin Function0 contract.
 */
package app.handlers;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.maps.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExitDialogAction implements Function0 {

   public final int kind;
   public final MainActivity activity;
   public final BottomSheetDialog dialog;

   public ExitDialogAction(MainActivity activity, BottomSheetDialog dialog, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      BottomSheetDialog dialog = this.dialog;
      MainActivity activity = this.activity;
      switch (kind) {
         case 0:
            AndroidUtilsKt.logAnalyticsEvent(activity, "Exit_no");
            try {
               // Any exception from dismissing is swallowed, so a failed dismiss cannot stop the
               // decline path.
               if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception e) {
            }
            return unit;
         default:
            // The sheet is dismissed only while the activity is neither finishing nor destroyed;
            // the log and finish calls below run in either case.
            if (!activity.getActivityContext().isFinishing() && !activity.getActivityContext().isDestroyed()) {
               try {
                  if (dialog.isShowing()) dialog.dismiss();
               } catch (Exception e) {
               }
            }
            AndroidUtilsKt.logAnalyticsEvent(activity, "Exit_yes");
            activity.finish();
            return unit;
      }
   }
}
