/*
 * Drives the alarm view model and the prayer-time screen against the backend of BackendTest. One
 * test fetches a city's times and checks that they become six inactive alarms in a fixed order,
 * that rescheduling adds none and that cancelling empties the table. Another checks that an
 * unknown city reports a failed fetch. A third sends the play-sound broadcast and checks the
 * notification and the single next alarm. The last checks which prayer the screen picks from a
 * hand-made list. Reads of the alarm table run on a worker thread.
 */
package app.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import app.radio.player.AlarmSyncState
import id.lanmerio.whitelabel.AppDriver
import id.lanmerio.whitelabel.BackendTest
import id.lanmerio.whitelabel.data.entities.Alarm
import id.lanmerio.whitelabel.data.entities.CityItem
import id.lanmerio.whitelabel.data.entities.Jadwal
import id.lanmerio.whitelabel.data.entities.ResponsePrayerSchedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** A city's prayer times, fetched for today and stored as the six alarms of lanmerio_db. */
@RunWith(RobolectricTestRunner::class)
class PrayerScheduleTest : BackendTest() {

    @Test
    fun aCitysTimesAreStoredOnceAsSixAlarmsAndCancelWipesThem() {
        val activity = AppDriver.startApp()
        val viewModel = ViewModelProvider(activity)[AlarmViewModel::class.java]

        viewModel.saveAlarmForCity(CityItem("2622", "KOTA MAKASSAR"))
        // loadingLive holds the fetched response once the call ends, and dismissBottomSheet names
        // the outcome, here the success string.
        AppDriver.runUntil { viewModel.loadingLive.value != null }
        assertEquals("getJadwalSholatSuccess", viewModel.dismissBottomSheet.value)
        val location = (viewModel.loadingLive.value as ResponsePrayerSchedule).data
        val jadwal = location.jadwal

        // A first argument of false stores the alarms; true, used later, removes them.
        viewModel.scheduleAlarms(false, jadwal, location.lokasi, location.id)
        AppDriver.runUntil { stored(viewModel).size == 6 }
        val alarms = stored(viewModel)
        assertEquals(listOf("Subuh", "Terbit", "Dzuhur", "Ashar", "Magrib", "Isya"), alarms.map { it.name })
        // The six stored times must match the fetched schedule field for field, in the same order
        // as the names above.
        assertEquals(listOf(jadwal.subuh, jadwal.terbit, jadwal.dzuhur, jadwal.ashar, jadwal.maghrib, jadwal.isya), alarms.map { it.time })
        assertTrue(alarms.all { it.location == "KOTA MAKASSAR" && it.id_location == "2622" && it.is_active == false })
        // The times compare as strings, so this holds for zero-padded HH:mm values, where "04:30"
        // < "12:05" both as text and as time. Every adjacent pair must rise, so the six come out
        // in day order.
        assertTrue(alarms.map { it.time!! }.zipWithNext().all { (a, b) -> a < b })

        // Stored alarms are kept as they are: a second schedule adds none.
        viewModel.scheduleAlarms(false, jadwal, location.lokasi, location.id)
        AppDriver.runUntil { viewModel.dismissBottomSheet.value == "dismissBottomSheetDialog" }
        // The second call stores nothing, so there is no new row count to wait on. The short sleep
        // gives a worker's insert time to land before the count is checked.
        Thread.sleep(300)
        assertEquals(6, stored(viewModel).size)

        viewModel.scheduleAlarms(true, jadwal, location.lokasi, location.id)
        AppDriver.runUntil { viewModel.dismissBottomSheet.value == "cancelAlarm" }
        // Once the cancel signal has arrived, the table must be empty, not just smaller.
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

    @Test
    fun theAdzanAtPrayerTimeNotifiesAndSetsTheNextActivePrayer() {
        val activity = AppDriver.startApp()
        val viewModel = ViewModelProvider(activity)[AlarmViewModel::class.java]
        val now = Calendar.getInstance()
        // Builds HH:mm times relative to now, and % 24 wraps past midnight: at 22:40, at(3) gives
        // 01:40. The minute is kept, so at(0) is the current minute.
        fun at(hours: Int) = String.format("%02d:%02d", (now.get(Calendar.HOUR_OF_DAY) + hours) % 24, now.get(Calendar.MINUTE))
        // Dzuhur is set to now and Ashar to one hour later, with the rest two to five hours later,
        // so the order of the names differs from the order of the times.
        viewModel.scheduleAlarms(false, Jadwal(subuh = at(2), terbit = at(3), dzuhur = at(0), ashar = at(1), maghrib = at(4), isya = at(5)), "KOTA MAKASSAR", "2622")
        AppDriver.runUntil { stored(viewModel).size == 6 }
        // Dzuhur rings now and Ashar is the next active one; Subuh comes later but is off.
        onWorker { stored(viewModel).filter { it.name == "Dzuhur" || it.name == "Ashar" }.forEach { viewModel.alarmDao.saveData(it.copy(is_active = true)) } }

        // The broadcast goes straight to AlarmSyncState, as a fired alarm would, with the prayer's
        // name, time and sound as extras.
        activity.sendBroadcast(Intent(activity, AlarmSyncState::class.java).setAction("PLAY_SOUND")
            .putExtra("prayer_name", "Dzuhur").putExtra("prayer_time", at(0)).putExtra("prayer_sound", "Suara Default"))
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Waits until the receiver has set the next alarm on the shadow AlarmManager.
        AppDriver.runUntil { alarms.scheduledAlarms.isNotEmpty() }

        // single() fails if the receiver set more than one alarm; savedIntent is the intent that
        // the pending intent wraps.
        val next = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        assertEquals("Ashar", next.getStringExtra("prayer_name"))
        // The next alarm carries the same at(1) text that the table stores for it.
        assertEquals(at(1), next.getStringExtra("prayer_time"))
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("Waktu Dzuhur", notifications.single().extras.getString(NotificationCompat.EXTRA_TITLE))

        // The database outlives the test, so the next one starts without alarms.
        viewModel.scheduleAlarms(true, Jadwal(), "KOTA MAKASSAR", "2622")
        // Waiting for cancelAlarm makes the deletion finish before the test ends.
        AppDriver.runUntil { viewModel.dismissBottomSheet.value == "cancelAlarm" }
    }

    @Test
    fun afterTheDaysLastActivePrayerTheScreenSetsTomorrowsFirstAndStoppingCancelsIt() {
        val activity = startWebHome() as FragmentActivity
        val page = activity.findViewById<WebView>(R.id.webview_home)
        // Calling the client's URL override directly acts as a tap on the page's prayer-time link,
        // which leads to the prayer-time screen.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "/MOBILE_PRAYER_TIME")
        AppDriver.runUntil { AppDriver.shownPage(activity) is JadwalSholatFragment }
        val screen = AppDriver.shownPage(activity) as JadwalSholatFragment

        // Isya (23:59) is muted, so after Dzuhur the next is tomorrow's Subuh.
        screen.alarms.clear()
        // The screen's list is cleared and refilled, so only these three entries decide the pick.
        screen.alarms.addAll(listOf(Alarm(1, "Subuh", "00:00", true), Alarm(2, "Dzuhur", "00:01", true), Alarm(3, "Isya", "23:59", false)))
        // Unless the test runs within the first minute or two after midnight, both active times
        // have passed and Isya is off, so the pick wraps to the first active entry, Subuh.
        assertEquals("Subuh", screen.findNextAlarm()?.name)
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        JadwalSholatFragment.scheduleSoundAlarm(screen)
        // nextScheduledAlarm is the earliest alarm the shadow holds. Its action is the same
        // PLAY_SOUND that the receiver handles in the test above.
        assertEquals("PLAY_SOUND", shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent.action)
        JadwalSholatFragment.stopSoundAlarm(screen)
        // Stopping cancels the pending intent, so afterwards the shadow holds no alarm.
        assertEquals(null, alarms.nextScheduledAlarm)
    }

    /**
     * Runs the block on a new thread and joins it, for DAO writes that Room keeps off the main
     * thread.
     */
    private fun onWorker(block: () -> Unit) = Thread(block).apply { start() }.join()

    /** Room refuses the main thread, so the table is read on a worker. */
    private fun stored(viewModel: AlarmViewModel): List<Alarm> {
        // The worker assigns this and the caller reads it after join(), which makes the assignment
        // visible to the calling thread.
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
