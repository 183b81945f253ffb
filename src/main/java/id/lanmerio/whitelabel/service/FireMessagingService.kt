/*
 * Turns each incoming Firebase message into a tappable system notification that opens
 * OnboardActivity. onMessageReceived parses the "action" data value as JSON into FCMNotif and uses
 * its type to choose "nav" and "tab" extras. It copies the raw action, title and body into the
 * same Intent, wraps it in a PendingIntent and builds a high-priority notification with the alarm
 * sound. Every message shares one request code and one notification ID, so the newest message
 * replaces the previous one.
 */
package id.lanmerio.whitelabel.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import androidx.core.app.NotificationCompat

import id.lanmerio.whitelabel.OnboardActivity
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.FCMNotif

class FireMessagingService : FirebaseMessagingService() {

  override fun onNewToken(token: String) {
    FirebaseMessaging.getInstance().token
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val title = remoteMessage.notification?.title
    val message = remoteMessage.notification?.body
    // The data payload, without the keys that Firebase adds itself.
    val data = remoteMessage.data
    // When the key is absent, the template yields the text "null", which Gson reads as a null
    // object, so the routing block below is skipped.
    val notif = Gson().fromJson(
      "${data.getOrDefault("action", null)}",
      FCMNotif::class.java
    )
    // A message with no notification title shows "Info", both as the heading and as the "title"
    // extra.
    var titleData = "Info"
    if (title != null) { titleData = title }

    val intent = Intent(applicationContext, OnboardActivity::class.java)
    notif?.also {
      when (it.type) {
        // Types are matched against string resources. For example, the digipay top-up type gives
        // nav 1 and tab 1, and any unmatched type gives nav 3 and tab 0; every branch carries the
        // id.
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
    // OnboardActivity routes the tap by the action itself.
    intent.putExtra("action", data["action"])
    intent.putExtra("title", titleData)
    intent.putExtra("message", message)
    // With NEW_TASK and CLEAR_TASK, the tap starts OnboardActivity as the only activity in a fresh
    // task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
    // overwritten by the latest message and an older notification opens with the newest data.
    val pendingIntent = PendingIntent.getActivity(
      this, 0 /* Request code */, intent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val bigTextStyle = NotificationCompat.BigTextStyle()
    bigTextStyle.bigText(message)
    bigTextStyle.setBigContentTitle(titleData)
    // Uses the alarm ringtone rather than the notification sound.
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

    val notificationBuilder =
      NotificationCompat.Builder(applicationContext, getString(R.string.default_notification_channel_id))
    notificationBuilder.setContentIntent(pendingIntent)
    notificationBuilder.setSmallIcon(R.drawable.ic_stat_name)
    notificationBuilder.setContentTitle(titleData)
    notificationBuilder.setContentText(message)
    // On Android O and later the channel's settings decide the sound, so this only takes effect on
    // older devices.
    notificationBuilder.setSound(defaultSoundUri, android.app.Notification.STREAM_DEFAULT)
    notificationBuilder.setAutoCancel(true)
    notificationBuilder.setStyle(bigTextStyle)

    val notificationManager =
      getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    // Since android Oreo notification channel is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder.setChannelId(getString(R.string.default_notification_channel_id))
      // Creating a channel whose id already exists leaves that channel's importance and sound
      // unchanged, so repeating this on every message only matters the first time.
      val channel = NotificationChannel(
        getString(R.string.default_notification_channel_id),
        getString(R.string.channel_name),
        NotificationManager.IMPORTANCE_HIGH
      )
      notificationManager.createNotificationChannel(channel)
    } else {
      // high priority for devices without channels
      notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
    }

    // The fixed ID 0 replaces any notification this service posted earlier.
    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
  }
}
