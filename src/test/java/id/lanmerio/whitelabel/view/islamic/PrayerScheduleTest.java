/*
 * Checks the prayer schedule screen that the web home's /MOBILE_PRAYER_TIME link opens, with the
 * device placed in Bandung and a fresh database before each test. openSchedule fires that link
 * through the WebView's client and waits for the six rows. The tests then read the screen
 * fragment's alarms list alongside the rows, the sheet dialogs and the AlarmManager shadow. One
 * test lists the local schedule, one replaces it with a city chosen in a searchable sheet, and one
 * stores a row's sound and checkbox and finds them again after reopening.
 */
package id.lanmerio.whitelabel.view.islamic;

import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.data.entities.Alarm;
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;
import stubs.DeviceLocation;

/** The prayer schedule, opened from the web home: the times of the city that the phone is in. */
@RunWith(RobolectricTestRunner.class)
public class PrayerScheduleTest extends BackendTest {

    /**
     * Runs before each test so every test starts at the same location with no alarms stored.
     */
    @Before
    public void inBandungWithoutAlarms() throws Exception {
        // The app keeps its database open for its life in a static field, which outlives a test here.
        java.lang.reflect.Field database = id.lanmerio.whitelabel.data.db.LanmerioDatabase.class.getDeclaredField("instance");
        // The field is private and static; clearing it keeps the next test from reusing the
        // database instance an earlier test filled.
        database.setAccessible(true);
        database.set(null, null);
        DeviceLocation.at(-6.9175, 107.6191, "Kota Bandung");
        // Exact alarms are allowed so that saving a row can schedule one, which the third test
        // reads back.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void theScheduleOfThePhonesCityIsListed() throws Exception {
        Activity home = startWebHome();
        RecyclerView list = openSchedule(home);
        // The city name shows in upper case, so the wait looks for "KOTA BANDUNG".
        runUntil(() -> withText(home.getWindow().getDecorView(), "KOTA BANDUNG") != null);
        // The day's first prayer leads the list.
        assertEquals("Subuh", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aCityPickedFromTheSearchableSheetReplacesTheSchedule() throws Exception {
        Activity home = startWebHome();
        RecyclerView list = openSchedule(home);
        JadwalSholatFragment screen = (JadwalSholatFragment) AppDriver.shownPage(home);
        // Waits for the countdown area to be enabled before tapping it, since that tap opens the
        // city sheet.
        runUntil(() -> home.findViewById(R.id.constraintlayout_countdown).isEnabled());
        tap(home.findViewById(R.id.constraintlayout_countdown));
        Dialog sheet = ShadowDialog.getLatestDialog();
        runUntil(() -> withText(sheet.getWindow().getDecorView(), "Semua Kota / Kabupaten") != null);
        ((TextView) sheet.findViewById(R.id.etChoiceSearch)).setText("makas");
        RecyclerView cities = sheet.findViewById(R.id.rvChoice);
        runUntil(() -> cities.getAdapter().getItemCount() == 1 && cities.getChildCount() == 1);
        tap(withText(cities, "KOTA MAKASSAR"));
        // Once the pick is applied, all six alarms carry location id "2622".
        runUntil(() -> screen.alarms.size() == 6 && screen.alarms.stream().allMatch(alarm -> "2622".equals(alarm.getId_location())));
        assertFalse(sheet.isShowing());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowsSoundAndCheckboxAreStoredAndKeptOnTheNextOpening() throws Exception {
        Activity home = startWebHome();
        RecyclerView list = openSchedule(home);
        JadwalSholatFragment screen = (JadwalSholatFragment) AppDriver.shownPage(home);
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);

        // Subuh's sheet: Madinah, saved, turns it on and sets its adzan.
        tap(list.getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(withText(sheet.getWindow().getDecorView(), "Madinah"));
        tap(withText(sheet.getWindow().getDecorView(), "Simpan"));
        // One save both sets the sound and turns the alarm on.
        runUntil(() -> "Madinah".equals(screen.alarms.get(0).getSound()) && Boolean.TRUE.equals(screen.alarms.get(0).is_active()));
        assertFalse(sheet.isShowing());
        // The save keeps the row's schedule date, which the untouched rows have.
        assertNotNull(screen.alarms.get(0).getDate());
        assertEquals(screen.alarms.get(1).getDate(), screen.alarms.get(0).getDate());
        assertEquals("Selanjutnya, Subuh", ((TextView) home.findViewById(R.id.tv_prayer_name)).getText().toString());
        // The header and the AlarmManager's next pending intent both name Subuh, the only active
        // prayer at this point.
        assertEquals("Subuh", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("prayer_name"));

        // The checkboxes: Subuh off (muted), Terbit on with the default sound.
        tap(list.getChildAt(0).findViewById(R.id.checkboxAlarm));
        // Unchecking mutes the row: its sound becomes "Bisukan".
        runUntil(() -> "Bisukan".equals(screen.alarms.get(0).getSound()));
        tap(list.getChildAt(1).findViewById(R.id.checkboxAlarm));
        runUntil(() -> Boolean.TRUE.equals(screen.alarms.get(1).is_active()));
        // Checking a row that had no sound chosen gives it the default sound.
        assertEquals("Suara Default", screen.alarms.get(1).getSound());
        // With Subuh off and Terbit on, the next prayer shown moves to Terbit.
        assertEquals("Selanjutnya, Terbit", ((TextView) home.findViewById(R.id.tv_prayer_name)).getText().toString());

        // Opened again, the screen shows the stored choices.
        home.finish();
        Activity again = startWebHome();
        RecyclerView rows = openSchedule(again);
        // Waits for row 1's checkbox to come back checked before reading row 0's.
        runUntil(() -> rows.getChildCount() > 1 && ((CheckBox) rows.getChildAt(1).findViewById(R.id.checkboxAlarm)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkboxAlarm)).isChecked());
        assertEquals("Selanjutnya, Terbit", ((TextView) again.findViewById(R.id.tv_prayer_name)).getText().toString());
    }

    /** Follows the web home's prayer link and waits for the six times. */
    private static RecyclerView openSchedule(Activity home) {
        WebView web = home.findViewById(R.id.webview_home);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "/MOBILE_PRAYER_TIME");
        // A one-slot holder lets the lambda keep the list it found.
        RecyclerView[] list = new RecyclerView[1];
        // Waits for all six items and at least two laid-out rows, since the tests read
        // getChildAt(0) and getChildAt(1).
        runUntil(() -> (list[0] = home.findViewById(R.id.recyclerview_jadwal_sholat)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 6 && list[0].getChildCount() > 1);
        return list[0];
    }
}
