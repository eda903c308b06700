package app.area.history

import android.os.Looper
import androidx.room.Room
import app.area.AreaRepository
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    private fun waitFor(vm: HistoryViewModel, check: (List<AreaModel>) -> Boolean): List<AreaModel> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = vm.historyFlow.value.historyList
            if (check(list)) return list
            Thread.sleep(20)
        }
        error("history never matched: ${vm.historyFlow.value}")
    }

    @Test
    fun eventsSaveDeleteAndClearParking() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDBClass::class.java).build()
        val vm = HistoryViewModel(AreaRepository(db.placeDao()))
        vm.handleEvent(SaveAreaEvent(AreaModel(areaTitle = "Field")))
        vm.handleEvent(SaveAreaEvent(AreaModel(areaName = "Lot", isParking = true)))
        waitFor(vm) { it.size == 2 }
        vm.handleEvent(OpenAreaEvent(true))
        val field = waitFor(vm) { it.size == 1 }.single()
        assertEquals("Field", field.areaTitle)
        vm.handleEvent(DeleteHistoryEvent(field.areaId))
        waitFor(vm) { it.isEmpty() }
        db.close()
    }
}
