/*
 * A broadcast receiver that both fires prayer alarms and passes radio broadcasts on to the
 * playback screen. Each PLAY_SOUND delivery notifies, may ring, then runs AlarmDbCheck on the IO
 * dispatcher after opening the database. The ringtone lives in the companion, so a stop handled by
 * another receiver instance still reaches the ring an earlier one started. Setting and cancelling
 * share one request code and action, so one pending alarm is replaced or cancelled rather than
 * added to.
 */
package app.radio.player

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.db.LanmerioDatabase
import id.lanmerio.whitelabel.data.entities.Alarm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AlarmScheduler
import java.util.Calendar

/**
 * The prayer alarm's receiver. The schedule screen sets PLAY_SOUND at the next active prayer time
 * with the prayer's name, time and sound. Then this shows the adzan notification, rings unless the
 * sound is "Bisukan", and sets the alarm after it from the stored alarms. STOP_SOUND stops the ring.
 * Registered by the radio screen, it also hands the radio's play, stop and close broadcasts to it.
 */
class AlarmSyncState(private val playback: PlaybackView? = null) : BroadcastReceiver() {

    /** A screen that shows whether the radio plays. */
    fun interface PlaybackView {
        fun updatePlayStopIcon()
    }

    /**
     * Opened on each PLAY_SOUND before the background check starts.
     */
    @JvmField var database: LanmerioDatabase? = null
    /**
     * While empty, getAlarm returns null and scheduleSync sets nothing.
     */
    @JvmField var alarms: ArrayList<Alarm>? = ArrayList()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_PLAY -> {
                // A play broadcast without a prayer name does nothing at all: no notification,
                // ring or check.
                val name = intent.getStringExtra("prayer_name") ?: return
                notify(context, name, intent.getStringExtra("prayer_time"))
                // Any other sound value, including a missing one, rings.
                if (intent.getStringExtra("prayer_sound") != "Bisukan") ring(context)
                database = LanmerioDatabase.getInstance(context)
                // goAsync keeps the broadcast alive after onReceive returns, and the finally
                // releases it even if the check throws.
                val pending = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        AlarmDbCheck(this@AlarmSyncState, context, null).invokeSuspend(Unit)
                    } finally {
                        pending.finish()
                    }
                }
            }
            ACTION_STOP -> stopRing()
            "play_radio", "stop_radio", "close_radio" -> playback?.updatePlayStopIcon()
        }
    }

    /** The first active alarm after the current minute, or else tomorrow's first active one. */
    fun getAlarm(): Alarm? {
        // Keeps only active alarms shaped two digits, colon, two digits. Zero padding makes text
        // order match clock order, so sorting the strings sorts by time of day.
        val active = alarms.orEmpty().filter { it.is_active == true && it.time?.matches(TIME) == true }
            .sortedBy { it.time }
        val now = Calendar.getInstance()
        // The current minute as HH:mm, compared as text. An alarm at exactly this minute is not
        // later, so 05:30 seen at 05:30 gives way to the next one.
        val current = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        // With 04:40 and 18:00 at 19:05, neither is later, so 04:40 is taken as tomorrow's.
        return active.firstOrNull { it.time!! > current } ?: active.firstOrNull()
    }

    /** Sets PLAY_SOUND for [getAlarm], in place of the one set before. */
    fun scheduleSync(context: Context) {
        val alarm = getAlarm() ?: return
        // The TIME filter in getAlarm guarantees two numeric parts, so the split, destructuring
        // and toInt hold.
        val (hour, minute) = alarm.time!!.split(":").map { it.toInt() }
        val at = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // A time not after now moves a day ahead: 04:40 computed at 19:05 becomes the next day's
        // 04:40.
        if (!at.after(Calendar.getInstance())) at.add(Calendar.DAY_OF_MONTH, 1)
        // These extras are what the ACTION_PLAY branch reads when the alarm fires.
        val intent = Intent(context, AlarmSyncState::class.java).setAction(ACTION_PLAY)
            .putExtra("prayer_name", alarm.name)
            .putExtra("prayer_time", alarm.time)
            .putExtra("prayer_sound", alarm.sound)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AlarmScheduler.scheduleExact(alarmManager, at.timeInMillis, pendingIntent(context, intent))
    }

    private fun notify(context: Context, name: String, time: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = context.getString(R.string.default_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O, so earlier versions skip this.
            manager.createNotificationChannel(
                NotificationChannel(channel, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Dismissing the notification sends STOP_SOUND, which stops the ring.
        val stop = PendingIntent.getBroadcast(
            context, 0, Intent(context, AlarmSyncState::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle("Waktu $name")
            .setContentText(if (time != null) "Sudah masuk waktu $name ($time)" else "Sudah masuk waktu $name")
            .setDeleteIntent(stop)
            .setAutoCancel(true)
            .build()
        // A fixed id, so each prayer's notification replaces the one before.
        manager.notify(NOTIFICATION_ID, notification)
    }

    private fun ring(context: Context) {
        // Stops any ring still playing, so only one plays at a time.
        stopRing()
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        ringtone?.play()
    }

    companion object {
        private const val ACTION_PLAY = "PLAY_SOUND"
        private const val ACTION_STOP = "STOP_SOUND"
        private const val REQUEST_CODE = 21710
        private const val NOTIFICATION_ID = 21710
        private val TIME = Regex("\\d{2}:\\d{2}")
        private var ringtone: Ringtone? = null

        /**
         * PendingIntent matching ignores extras. Same action and request code mean
         * FLAG_UPDATE_CURRENT swaps the pending alarm's extras, and cancelSync finds it.
         */
        private fun pendingIntent(context: Context, intent: Intent) = PendingIntent.getBroadcast(
            context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        private fun stopRing() {
            ringtone?.stop()
            ringtone = null
        }

        /** Cancels the alarm that [scheduleSync] or the schedule screen set. */
        @JvmStatic
        fun cancelSync(context: Context) {
            val intent = Intent(context, AlarmSyncState::class.java).setAction(ACTION_PLAY)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Matches the PendingIntent set by scheduleSync even though this intent has no extras.
            alarmManager.cancel(pendingIntent(context, intent))
        }
    }
}
