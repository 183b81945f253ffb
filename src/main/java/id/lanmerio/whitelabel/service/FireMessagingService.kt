package id.lanmerio.whitelabel.service

import P4.j_2
import P4.t_2

import T.b_2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson

import e0.r_2

import id.lanmerio.whitelabel.OnboardActivity
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.FCMNotif

import y1.d_2

class FireMessagingService : FirebaseMessagingService() {

  /**
   * The token argument is ignored; nothing here stores it.
   */
  override fun onNewToken(token: String) {
    FirebaseMessaging.getInstance().k()
  }

  override fun onMessageReceived(remoteMessage: t_2) {
    // M is filled only when still null, so later reads reuse it.
    remoteMessage.M = remoteMessage.M ?: if (d_2.u0(remoteMessage.H)) j_2(
      d_2(remoteMessage.H)
    ) else null
    val title = remoteMessage.M?.a as String?
    remoteMessage.M =
      remoteMessage.M ?: if (d_2.u0(remoteMessage.H)) j_2(d_2(remoteMessage.H)) else null
    val message = remoteMessage.M?.b as String?
    val data =
      b_2()
    // L is built only once. Only String values are copied, and keys prefixed "google." or "gcm."
    // plus from, message_type and collapse_key are skipped.
    remoteMessage.L = remoteMessage.L ?: run {
      remoteMessage.H.keySet().forEach {
        val dataValue = remoteMessage.H.get(it)
        if (dataValue != null && dataValue is String && !it.startsWith("google.") && !it.startsWith(
            "gcm."
          ) && !it.equals("from") && !it.equals("message_type") && !it.equals("collapse_key")
        ) {
          data[it] = dataValue
        }
      }
      data
    }

    // A missing "action" entry becomes the text "null", which Gson parses to null. Then notif is
    // null and no nav, tab or id extras are added.
    val notif = Gson().fromJson(
      "${remoteMessage.L.getOrDefault("action", null)}",
      FCMNotif::class.java
    )
    // Title falls back to "Info"; message may stay null.
    var titleData = "Info"
    if (title != null) { titleData = title }

    val intent = Intent(applicationContext, OnboardActivity::class.java)
    notif?.also {
      // Types are matched against string resources; any unmatched type opens nav 3, tab 0.
      when (it.type) {
        getString(R.string.notif_type_order) -> {
          intent.putExtra("nav", 0)
          intent.putExtra("tab", 3)
          intent.putExtra("id", it.id)
        }
        getString(R.string.notif_type_digipay_transfer) -> {
          intent.putExtra("nav", 1)
          intent.putExtra("tab", 0)
          intent.putExtra("id", it.id)
        }
        getString(R.string.notif_type_digipay_topup) -> {
          intent.putExtra("nav", 1)
          intent.putExtra("tab", 1)
          intent.putExtra("id", it.id)
        }
        else -> {
          intent.putExtra("nav", 3)
          intent.putExtra("tab", 0)
          intent.putExtra("id", it.id)
        }
      }
    }
    intent.putExtra("title", titleData)
    intent.putExtra("message", message)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    // CLEAR_TASK with NEW_TASK replaces any existing task, so OnboardActivity starts fresh.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one PendingIntent,
    // whose extras are overwritten by the latest message.
    val pendingIntent = PendingIntent.getActivity(
      this, 0 /* Request code */, intent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val bigTextStyle = r_2()
    bigTextStyle.M = e0.t_2.b(message)
    bigTextStyle.L = e0.t_2.b(titleData)
    // This uses the alarm tone, not the notification tone.
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

    val notificationBuilder =
      e0.t_2(applicationContext, getString(R.string.default_notification_channel_id))
    notificationBuilder.g = pendingIntent
    notificationBuilder.s.icon = R.drawable.ic_stat_name
    notificationBuilder.e = e0.t_2.b(titleData)
    notificationBuilder.f = e0.t_2.b(message)
    val notification = notificationBuilder.s
    notification.sound = defaultSoundUri
    notification.audioStreamType = AudioManager.STREAM_DEFAULT
    notification.audioAttributes = AudioAttributes.Builder()
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .setUsage(AudioAttributes.USAGE_NOTIFICATION)
      .build()
    notificationBuilder.c(true)
    notificationBuilder.e(bigTextStyle)

    val notificationManager =
      getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    // Since android Oreo notification channel is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder.q = getString(R.string.default_notification_channel_id)
      val channel = NotificationChannel(
        getString(R.string.default_notification_channel_id),
        getString(R.string.channel_name),
        NotificationManager.IMPORTANCE_HIGH
      )
      // Re-creating an existing channel ID does not reset its importance.
      notificationManager.createNotificationChannel(channel)
    } else {
      // high priority for devices without channels
      notificationBuilder.j = 1
    }

    // Fixed ID 0, so each message replaces the previous notification.
    notificationManager.notify(0 /* ID of notification */, notificationBuilder.a())
  }
}
