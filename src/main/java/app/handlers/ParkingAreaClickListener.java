/*
 * Handles a button in a parking history dialog. It sends either an open-area event or a delete
 * event for a single area to the parking view model, then closes the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import app.area.history.HistoryViewModel;
import app.area.history.DeleteHistoryEvent;
import app.area.history.OpenAreaEvent;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity;

public final class ParkingAreaClickListener implements View.OnClickListener {

   public final AreaModel area;
   public final boolean showAll;
   public final ParkingActivity activity;
   public final Dialog dialog;

   public ParkingAreaClickListener(AreaModel area, boolean showAll, ParkingActivity activity, Dialog dialog) {
      this.area = area;
      this.showAll = showAll;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      AreaModel area = this.area;
      ParkingActivity activity = this.activity;
      // A null area or a true showAll both send OpenAreaEvent(true); only a non-null area with
      // showAll false is deleted, by its id.
      if (area == null || showAll) {
         ((HistoryViewModel) activity.parkingViewModel.getValue()).handleEvent(new OpenAreaEvent(true));
      } else {
         ((HistoryViewModel) activity.parkingViewModel.getValue()).handleEvent(new DeleteHistoryEvent(area.getAreaId()));
      }
      // Runs after either event is sent, so the dialog closes whichever path was taken.
      dialog.dismiss();
   }
}
