/*
 * MediaPlayer prepared callback for the radio service. Once the stream is ready it starts
 * playback, logs whether the service's player reports playing, and promotes the service to the
 * foreground with its notification. Finally it broadcasts play_radio so listeners know playback
 * began.
 */
package app.radio.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import id.lanmerio.whitelabel.service.RadioService;

public final class RadioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RadioService service;

    public RadioPreparedListener(RadioService radioService) {
        this.service = radioService;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        RadioService radioService = this.service;
        Intrinsics.checkNotNullParameter(radioService, "this$0");
        // Playback can only start here, after preparation completes, since calling start on an
        // unprepared player is an invalid state.
        mediaPlayer.start();
        MediaPlayer servicePlayer = radioService.getPlayer();
        Log.e("Radio", "startRadio " + (servicePlayer != null ? Boolean.valueOf(servicePlayer.isPlaying()) : null));
        // Both branches make the same startForeground call with the service's notification id and
        // freshly built notification.
        if (Build.VERSION.SDK_INT >= 34) {
            radioService.startForeground(radioService.getNOTIFICATION_ID(), radioService.buildNotification());
        } else {
            radioService.startForeground(radioService.getNOTIFICATION_ID(), radioService.buildNotification());
        }
        // The play_radio broadcast is sent only after the service is in the foreground.
        radioService.sendBroadcast(new Intent().setAction("play_radio"));
    }
}
