/*
 * Streams the radio URL from resources through one MediaPlayer and keeps a notification with
 * play/pause and stop actions that call back into this service. onStartCommand reads "title" and
 * "subtitle" extras, then dispatches on the action "Putar", "Jeda" or "Berhenti" to startRadio,
 * stopRadio or closeService. Those methods change the shared player and the title/subtitle state,
 * and they broadcast "stop_radio" or "close_radio" to listeners. buildNotification reads that same
 * state, so the action it offers is always the opposite of the current playback.
 */
package id.lanmerio.whitelabel.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import id.lanmerio.whitelabel.OnboardActivity
import id.lanmerio.whitelabel.R

import app.radio.player.RadioBinder
import app.radio.player.RadioErrorListener
import app.radio.player.RadioPreparedListener

class RadioService : Service() {
  /**
   * Used by stopRadio when it reposts the refreshed notification.
   */
  val NOTIFICATION_ID = 882
  /**
   * Serves as both the channel id and its visible name.
   */
  val CHANNEL_ID = "radio-lanmerio"
  /** The radio's audio stream: a setting, R.string.radio_stream_url. */
  val STREAM_URL: String get() = getString(R.string.radio_stream_url)
  val binder = RadioBinder(this)
  /**
   * Replaced by createPlayer, including when isPlaying recovers from an exception.
   */
  var player: MediaPlayer? = null
  /**
   * Kept so the notification text and the play action's extras carry the last title across
   * toggles.
   */
  var title: String = ""
  var subtitle: String = ""

  override fun onBind(intent: Intent?): IBinder {
    return binder
  }

  override fun onCreate() {
    super.onCreate()
    createPlayer()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // IMPORTANCE_LOW means this channel makes no sound.
      val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
      val manager = getSystemService(NotificationManager::class.java)
      manager?.createNotificationChannel(channel)
    }
    buildNotification()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Any exception from stop, release or closeService is swallowed, so destruction always
    // completes.
    if (player != null) {
      try {
        player!!.stop()
        player!!.release()

        closeService()
      } catch (ignore: Exception) {
      }
    }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Only intents with an action are handled. Extras overwrite title and subtitle before
    // dispatch, and a missing key becomes "".
    intent?.action?.let { action ->
      intent.extras?.let {
        title = it.getString("title") ?: ""
        subtitle = it.getString("subtitle") ?: ""
      }
      when (action) {
        "Putar" -> startRadio(title, subtitle)
        "Jeda" -> {
          stopRadio(title, subtitle)
        }
        "Berhenti" -> closeService()
      }
    }
    // Returns the platform's default restart mode.
    return super.onStartCommand(intent, flags, startId)
  }

  /**
   * Removes the foreground notification, tells listeners the radio closed, then resets the player
   * to idle so startRadio can set the data source again.
   */
  fun closeService() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }
    else stopForeground(true)

    sendBroadcast(Intent().setAction("close_radio"))
    player?.stop()
    player?.reset()
  }

  fun buildNotification(): Notification {
    // FLAG_IMMUTABLE exists only from Android M, so older versions get no extra flag.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PendingIntent.FLAG_IMMUTABLE
    } else {
      0
    }
    val i = Intent(this, OnboardActivity::class.java).setFlags(
      Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
    // FLAG_CANCEL_CURRENT cancels the previous content PendingIntent on every build.
    val pendingIntent = PendingIntent.getActivity(
      this,
      0,
      i,
      flags or PendingIntent.FLAG_CANCEL_CURRENT
    )
    // A null result (no player) counts as not playing, so the notification shows the play icon and
    // "Putar".
    val mode = if (isPlaying() == true) {
      android.R.drawable.ic_media_pause
    } else {
      android.R.drawable.ic_media_play
    }
    val modeTitle = if (isPlaying() == true) {
      "Jeda"
    } else {
      "Putar"
    }

    // The action is the opposite command: while playing it is "Jeda", which onStartCommand sends
    // to stopRadio.
    val playIntent = Intent(this, RadioService::class.java)
    playIntent.action = modeTitle
    playIntent.putExtra("title", title)
    playIntent.putExtra("subtitle", subtitle)

    val stopIntent = Intent(this, RadioService::class.java)
    stopIntent.action = "Berhenti"

    // FLAG_UPDATE_CURRENT replaces the extras so the latest title and subtitle reach
    // onStartCommand.
    val playContent =
      PendingIntent.getService(
        this, 1,
        playIntent, PendingIntent.FLAG_UPDATE_CURRENT or flags
      )

    val stopContent =
      PendingIntent.getService(
        this, 2,
        stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or flags
      )

    val builder = NotificationCompat.Builder(
      this,
      CHANNEL_ID
    )
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    builder.setSmallIcon(R.drawable.ic_lanmerio_dark)
    builder.setContentTitle(title)
    builder.setContentText(subtitle)
    builder.setContentIntent(pendingIntent)
    builder.setAutoCancel(true)
    builder.addAction(NotificationCompat.Action(mode, modeTitle, playContent))
    builder.addAction(NotificationCompat.Action(0, "Berhenti", stopContent))
    return builder.build()
  }

  fun createPlayer() {
    player = MediaPlayer().also {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        it.setAudioAttributes(
          AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        )
      } else {
        @Suppress("DEPRECATION")
        it.setAudioStreamType(AudioManager.STREAM_MUSIC)
      }
    }
  }

  /**
   * Returns null when there is no player. If the query throws, it swaps in a fresh player and asks
   * again, which yields false.
   */
  fun isPlaying(): Boolean? {
    return try {
      player?.isPlaying
    } catch (e: Exception) {
      createPlayer()
      player?.isPlaying
    }
  }

  companion object {
    const val NO_FLAGS = 0
  }

  /**
   * Acts only when a player exists and is not playing; with a null player the comparison is false
   * and nothing happens. For example, a second "Putar" while the player is still preparing reaches
   * setDataSource outside the idle state; that throws IllegalStateException, and the catch
   * broadcasts "stop_radio" with an error extra.
   */
  fun startRadio(t: String, st: String) {
    if (player?.isPlaying == false) {
      title = t
      subtitle = st
      try {
        player?.setDataSource(STREAM_URL)
        // Preparation is asynchronous, so playback is left to the prepared listener rather than
        // started here.
        player?.prepareAsync()
        player?.setOnErrorListener(RadioErrorListener(this))
        player?.setOnPreparedListener(
          RadioPreparedListener(this)
        )
      } catch (e: IllegalStateException) {
        Intent().also {
          it.putExtra("error", "Jaringan bermasalah")
          it.action = "stop_radio"
          sendBroadcast(it)
        }
      }
    }
  }

  /**
   * Acts only while playing. stop and reset return the player to idle, ready for the next
   * setDataSource. The reposted notification then sees isPlaying false, so it offers "Putar".
   */
  fun stopRadio(t: String, st: String) {
    if (player?.isPlaying == true) {
      title = t
      subtitle = st
      player?.stop()
      player?.reset()
      Log.e("Radio", "stopRadio ${player?.isPlaying}")
      sendBroadcast(
        Intent().setAction("stop_radio")
      )

      // update notification
      val manager =
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      val notification = buildNotification()
      manager.notify(NOTIFICATION_ID, notification)
    }
  }

}
