/*
 * MediaPlayer error callback for the radio service. It first resets the player out of its error
 * state. It then sorts the error code into timed out, unknown, server died or anything else,
 * logging each, and always broadcasts a stop_radio intent so receivers can stop playback. Only the
 * unknown case adds an error text extra to that broadcast. It reports every error as handled.
 */
package app.radio.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import id.lanmerio.whitelabel.service.RadioService;

public final class RadioErrorListener implements MediaPlayer.OnErrorListener {
    public final RadioService service;

    public RadioErrorListener(RadioService radioService) {
        this.service = radioService;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        RadioService radioService = this.service;
        Intrinsics.checkNotNullParameter(radioService, "this$0");
        // After an error the player is in the Error state; reset makes it usable for the next play.
        mediaPlayer.reset();
        // These are MediaPlayer's codes: -110 is MEDIA_ERROR_TIMED_OUT, 1 is MEDIA_ERROR_UNKNOWN
        // and 100 is MEDIA_ERROR_SERVER_DIED.
        if (what != -110) {
            if (what != 1) {
                if (what != 100) {
                    Log.e("Radio", "else");
                    radioService.sendBroadcast(new Intent().setAction("stop_radio"));
                } else {
                    Log.e("Radio", "MEDIA_ERROR_SERVER_DIED");
                    radioService.sendBroadcast(new Intent().setAction("stop_radio"));
                }
            } else {
                Log.e("Radio", "MEDIA_ERROR_UNKNOWN");
                Intent intent = new Intent();
                // Receivers can read this extra only from the unknown-error broadcast; the other
                // branches send the bare action.
                intent.putExtra("error", "There is no source connected or no stream is configured for stream");
                intent.setAction("stop_radio");
                radioService.sendBroadcast(intent);
            }
        } else {
            Log.e("Radio", "MEDIA_ERROR_TIMED_OUT");
            radioService.sendBroadcast(new Intent().setAction("stop_radio"));
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // OnCompletionListener.
        return true;
    }
}
