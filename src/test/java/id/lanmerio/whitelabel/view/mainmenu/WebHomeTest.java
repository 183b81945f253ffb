package id.lanmerio.whitelabel.view.mainmenu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.R;

/** With a custom template the home is the web page that api/webview serves; its links open the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WebHomeTest extends BackendTest {

    @Before
    public void forgetAnEarlierTestsApplication() throws Exception {
        // AndroidViewModelFactory keeps the first application it is given in a static field, which
        // outlives a test here: the page cache's view model would write to an earlier test's folder.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theTemplateIsCachedAndShownAndItsPrayerRadioAndBannerLinksOpenTheirScreens() throws Exception {
        backend.useWebHome();
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        String token = backend.signIn("081234567890", "123456");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("token", token).commit();
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Activity activity = AppDriver.start(AppDriver.nextStartedActivity());
        AppDriver.runUntil(() -> activity.findViewById(R.id.webview_home) != null);
        WebView page = activity.findViewById(R.id.webview_home);
        File cached = new File(activity.getCacheDir(), "sp_webview_cache_modified.html");
        AppDriver.runUntil(() -> ("file://" + cached.getAbsolutePath()).equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("MOBILE_PRAYER_TIME"));
        // Its stylesheet is cached for the page's request of it.
        assertTrue(new String(Files.readAllBytes(new File(activity.getCacheDir(), "webview/css").toPath()), "UTF-8").contains("font-family"));

        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_PRAYER_TIME"));
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.prayer_time);
        host.getNavController().popBackStack();
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.menuHome);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_JF_RADIO");
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.jaty_radio);
        host.getNavController().popBackStack();

        // A banner link opens the information item of the banner that its last segment names.
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.menuHome);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_BANNER/1");
        AppDriver.runUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("sheet_info") != null);
    }
}
