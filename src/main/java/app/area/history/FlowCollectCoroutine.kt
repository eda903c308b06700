package app.area.history

import app.db.dao.ParkingAreaDeleter
import app.utils.FlowUtils

suspend fun collectParkingAreas(
    owner: HistoryViewModel,
    isDismiss: Boolean
) {
    // The area flow is handed to FlowUtils together with ParkingAreaDeleter, which carries
    // isDismiss.
    FlowUtils.runSuspending(
        owner.repository.areaConverters.areaFlow,
        ParkingAreaDeleter(isDismiss),
        false,
        true
    )
}
