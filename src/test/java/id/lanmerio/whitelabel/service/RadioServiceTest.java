/*
 * Starts RadioService under Robolectric after registering its stream URL with ShadowMediaPlayer,
 * then sends it commands as intents through onStartCommand. Its state is followed through
 * isPlaying, the action of the last broadcast it sent, and its notifications. The first test
 * plays, pauses through the notification's own button intent, then stops. The second test forces
 * the player into an error and checks that playing again works.
 */
package id.lanmerio.whitelabel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import id.lanmerio.whitelabel.R;

/** The radio's stream: play with its notification, its pause and stop buttons, and a failed stream. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    /**
     * Every broadcast the application has sent so far, in order; the tests read the last one as
     * the service's latest report.
     */
    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /**
     * The service chooses its behaviour by the intent's action. Title and subtitle feed the
     * notification, as the title assertion shows.
     */
    private static Intent command(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), RadioService.class)
                .setAction(action).putExtra("title", "Radio An-Nashihah").putExtra("subtitle", "Siaran langsung");
    }

    @Test
    public void playingShowsTheNotificationAndPausingStopsTheStream() {
        // The shadow plays only data sources registered with it, so the exact URL from resources
        // must be added first. MediaInfo takes a duration of 60,000 ms and a preparation delay of
        // 100 ms.
        String url = RuntimeEnvironment.getApplication().getString(R.string.radio_stream_url);
        // The device's decoder: the stream is ready after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class).create();
        RadioService service = controller.get();

        // The start ids 1, 2 and 3 grow with each call, as the system would pass them.
        service.onStartCommand(command("Putar"), 0, 1);
        // Idling 200 ms passes the 100 ms preparation delay, so the prepared callback runs before
        // isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        assertTrue(service.isPlaying());
        assertEquals("play_radio", broadcasts().get(broadcasts().size() - 1).getAction());
        assertEquals("Radio An-Nashihah", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());

        // The notification's buttons: Jeda stops the stream, then Putar and Berhenti are offered.
        android.app.Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Jeda", shown.actions[0].title);
        // Sends the intent saved in the first button's PendingIntent straight to the service, as a
        // tap on the button would deliver it.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertFalse(service.isPlaying());
        assertEquals("stop_radio", broadcasts().get(broadcasts().size() - 1).getAction());
        // The paused notification is read from the NotificationManager's posted notifications.
        android.app.Notification paused = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Putar", paused.actions[0].title);
        // The second button of the paused notification, Berhenti by the comment above.
        service.onStartCommand(shadowOf(paused.actions[1].actionIntent).getSavedIntent(), 0, 3);
        assertEquals("close_radio", broadcasts().get(broadcasts().size() - 1).getAction());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aFailedStreamStopsAndCanBePlayedAgain() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.radio_stream_url);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        // As on a device, a call in the wrong state throws.
        shadowOf(service.getPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        service.onStartCommand(command("Putar"), 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        // The stream breaks off: the service says so and the player is usable again.
        MediaPlayer player = service.getPlayer();
        // The state is set to ERROR before the listener fires, so the service sees the player in
        // the state a real error leaves it in.
        shadowOf(player).setState(ShadowMediaPlayer.State.ERROR);
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("stop_radio", broadcasts().get(broadcasts().size() - 1).getAction());

        // Under EMULATE, this second play passes only if the service brings the player out of
        // ERROR before preparing it again.
        service.onStartCommand(command("Putar"), 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(service.isPlaying());
    }
}
