package id.lanmerio.whitelabel.view.islamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.service.RadioService;
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment;

/** The radio screen, opened from the web home: the songs played, play and stop of the stream, and a pull to reload. */
@RunWith(RobolectricTestRunner.class)
public class RadioScreenTest extends BackendTest {

    @Test
    public void theScreenShowsTheSongPlayingNowListsTheEarlierOnesAndPlaysAndStops() throws Exception {
        RadioService service = AppDriver.giveRadio();

        Activity activity = startWebHome();
        WebView page = activity.findViewById(R.id.webview_home);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_JF_RADIO");
        AppDriver.runUntil(() -> activity.findViewById(R.id.recyclerview_recently_played) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerview_recently_played)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerview_recently_played)).getAdapter().getItemCount() == 4);
        // Of the page's five songs the oldest is dropped; the last one is the song playing now.
        String playing = ((TextView) activity.findViewById(R.id.textview_radio_title)).getText().toString();
        assertTrue(playing, !playing.isEmpty());

        // The button's icon follows the service's play and stop broadcasts.
        android.widget.ImageView button = activity.findViewById(R.id.imageview_play_stop);
        button.performClick();
        AppDriver.runUntil(() -> Boolean.TRUE.equals(service.isPlaying())
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_radio_stop);
        button.performClick();
        AppDriver.runUntil(() -> !Boolean.TRUE.equals(service.isPlaying())
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_radio_play);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerview_recently_played)).getAdapter().getItemCount());

        // A pull down the list loads the played songs again: the layout calls the screen, its listener.
        // Only the load's result ends the refresh (the stand-in may answer before onRefresh returns).
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_radio);
        refresh.setRefreshing(true);
        ((RadioFragment) AppDriver.shownPage(activity)).onRefresh();
        AppDriver.runUntil(() -> !refresh.isRefreshing()
                && activity.findViewById(R.id.lottie_radio_loading).getVisibility() == android.view.View.GONE);
    }
}
