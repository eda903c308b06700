package app.area.history

import app.db.dao.ParkingAreaDeleter
import androidx.room.util.performSuspending

suspend fun collectParkingAreas(
    owner: HistoryViewModel,
    isDismiss: Boolean
) {
    // The database runs ParkingAreaDeleter, which carries isDismiss, in a write transaction.
    performSuspending(
        owner.repository.areaConverters.areaFlow,
        false,
        true,
        ParkingAreaDeleter(isDismiss)
    )
}
