package id.lanmerio.whitelabel.view.islamic;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.DeviceLocation;

/** The prayer schedule, opened from the web home: the times of the city that the phone is in. */
@RunWith(RobolectricTestRunner.class)
public class PrayerScheduleTest extends BackendTest {

    @Test
    public void theScheduleOfThePhonesCityIsListed() throws Exception {
        // The app keeps its database open for its life in a static field, which outlives a test here.
        java.lang.reflect.Field database = id.lanmerio.whitelabel.data.db.LanmerioDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        DeviceLocation.at(-6.9175, 107.6191, "Kota Bandung");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity home = startWebHome();
        WebView web = home.findViewById(R.id.webview_home);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "/MOBILE_PRAYER_TIME");
        View screen = home.getWindow().getDecorView();
        RecyclerView[] list = new RecyclerView[1];
        runUntil(() -> withText(screen, "KOTA BANDUNG") != null && (list[0] = home.findViewById(R.id.recyclerview_jadwal_sholat)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 6);
        // The day's first prayer leads the list.
        assertEquals("Subuh", ((android.widget.TextView) list[0].getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
