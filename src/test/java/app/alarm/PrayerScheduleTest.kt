package app.alarm

import androidx.lifecycle.ViewModelProvider
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import id.lanmerio.whitelabel.data.entities.Alarm
import id.lanmerio.whitelabel.data.entities.CityItem
import id.lanmerio.whitelabel.data.entities.ResponsePrayerSchedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A city's prayer times, fetched for today and stored as the six alarms of lanmerio_db. */
@RunWith(RobolectricTestRunner::class)
class PrayerScheduleTest : BackendTest() {

    @Test
    fun aCitysTimesAreStoredOnceAsSixAlarmsAndCancelWipesThem() {
        val activity = AppDriver.startApp()
        val viewModel = ViewModelProvider(activity)[AlarmViewModel::class.java]

        viewModel.saveAlarmForCity(CityItem("2622", "KOTA MAKASSAR"))
        AppDriver.runUntil { viewModel.loadingLive.value != null }
        assertEquals("getJadwalSholatSuccess", viewModel.dismissBottomSheet.value)
        val location = (viewModel.loadingLive.value as ResponsePrayerSchedule).data
        val jadwal = location.jadwal

        viewModel.scheduleAlarms(false, jadwal, location.lokasi, location.id)
        AppDriver.runUntil { stored(viewModel).size == 6 }
        val alarms = stored(viewModel)
        assertEquals(listOf("Subuh", "Terbit", "Dzuhur", "Ashar", "Magrib", "Isya"), alarms.map { it.name })
        assertEquals(listOf(jadwal.subuh, jadwal.terbit, jadwal.dzuhur, jadwal.ashar, jadwal.maghrib, jadwal.isya), alarms.map { it.time })
        assertTrue(alarms.all { it.location == "KOTA MAKASSAR" && it.id_location == "2622" && it.is_active == false })
        assertTrue(alarms.map { it.time!! }.zipWithNext().all { (a, b) -> a < b })

        // Stored alarms are kept as they are: a second schedule adds none.
        viewModel.scheduleAlarms(false, jadwal, location.lokasi, location.id)
        AppDriver.runUntil { viewModel.dismissBottomSheet.value == "dismissBottomSheetDialog" }
        Thread.sleep(300)
        assertEquals(6, stored(viewModel).size)

        viewModel.scheduleAlarms(true, jadwal, location.lokasi, location.id)
        AppDriver.runUntil { viewModel.dismissBottomSheet.value == "cancelAlarm" }
        assertEquals(0, stored(viewModel).size)
    }

    @Test
    fun anUnknownCityFailsTheFetch() {
        val activity = AppDriver.startApp()
        val viewModel = ViewModelProvider(activity)[AlarmViewModel::class.java]

        viewModel.saveAlarmForCity(CityItem("9999", "NOWHERE"))
        AppDriver.runUntil { viewModel.dismissBottomSheet.value != null }
        assertEquals("getJadwalSholatFailed", viewModel.dismissBottomSheet.value)
    }

    /** Room refuses the main thread, so the table is read on a worker. */
    private fun stored(viewModel: AlarmViewModel): List<Alarm> {
        var alarms: List<Alarm> = emptyList()
        val worker = Thread {
            @Suppress("UNCHECKED_CAST")
            alarms = viewModel.alarmDao.getAllAlarms() as List<Alarm>
        }
        worker.start()
        worker.join()
        return alarms
    }
}
