/*
 * Checks the web-template home that startWebHome opens. It covers the cached page and stylesheet
 * in the cache directory, the counts the home keeps by transaction type, and where its links lead.
 * Links are fired by calling the WebView client's shouldOverrideUrlLoading directly. The result is
 * read from the nav host's current destination or from a fragment tag. After each back step the
 * tests wait for menuHome again, so every link is taken from the home.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import id.lanmerio.whitelabel.AppDriver;
import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;

/** With a custom template the home is the web page that api/webview serves; its links open the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WebHomeTest extends BackendTest {

    @Test
    public void theTemplateIsCachedAndShownAndItsPrayerRadioAndBannerLinksOpenTheirScreens() throws Exception {
        Activity activity = startWebHome();
        WebView page = activity.findViewById(R.id.webview_home);
        File cached = new File(activity.getCacheDir(), "sp_webview_cache_modified.html");
        AppDriver.runUntil(() -> ("file://" + cached.getAbsolutePath()).equals(shadowOf(page).getLastLoadedUrl()));
        // The cached HTML still holds the app's link names, here MOBILE_PRAYER_TIME.
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("MOBILE_PRAYER_TIME"));
        // Its stylesheet is cached for the page's request of it.
        assertTrue(new String(Files.readAllBytes(new File(activity.getCacheDir(), "webview/css").toPath()), "UTF-8").contains("font-family"));

        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // A true result means the app took the link instead of letting the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_PRAYER_TIME"));
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.prayer_time);
        host.getNavController().popBackStack();
        // Back from the prayer screen has to land on menuHome before the radio link is fired.
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.menuHome);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_JF_RADIO");
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.jaty_radio);
        host.getNavController().popBackStack();

        // A banner link opens the information item of the banner that its last segment names.
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.menuHome);
        // The banner opens as a fragment tagged "sheet_info", not as a nav destination.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_BANNER/1");
        AppDriver.runUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("sheet_info") != null);
    }

    @Test
    public void theHomeCountsTheAccountsTransactionsByType() throws Exception {
        stubs.BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 50_000;
        String token = backend.signIn(budi.phone, "123456");
        // One prepaid order is placed before the home starts.
        post(token, "api/prabayar/order", "{\"product_id\":\"TSEL5\",\"destination\":\"081311112222\",\"pin\":\"123456\"}");
        Activity activity = startWebHome(token);
        id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment home = (id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment) AppDriver.shownPage(activity);
        // The counts arrive after the page, so the wait polls until prabayar holds 1.
        AppDriver.runUntil(() -> Integer.valueOf(1).equals(home.getTransactionCounts().get("prabayar")));
        // The empty key also counts the one order, and a type with no orders maps to 0 rather than
        // being absent.
        assertTrue(Integer.valueOf(1).equals(home.getTransactionCounts().get("")) && Integer.valueOf(0).equals(home.getTransactionCounts().get("pascabayar")));
    }

    @Test
    public void theInformationAndHistoryLinksOpenTheirScreensAndAnotherLinkOpensTheFeaturesPage() throws Exception {
        Activity activity = startWebHome();
        WebView page = activity.findViewById(R.id.webview_home);
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Links are fired only once the WebView client is set.
        AppDriver.runUntil(() -> shadowOf(page).getWebViewClient() != null);

        // The information list; an item opens its detail sheet.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_INFORMATION");
        // "Promo pulsa" is an item of the information list that the backend serves.
        AppDriver.runUntil(() -> AppDriver.withText(activity.getWindow().getDecorView(), "Promo pulsa") != null);
        AppDriver.tap(AppDriver.withText(activity.getWindow().getDecorView(), "Promo pulsa"));
        AppDriver.runUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("sheet_info") != null);
        // Popping the back stack leaves the information screen for the home.
        host.getNavController().popBackStack();

        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.menuHome);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "/MOBILE_HISTORY");
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.historyFlipFragment);
        host.getNavController().popBackStack();

        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.menuHome);
        // A link that is not one of the app's MOBILE_ names opens glassWebViewFragment, the
        // features page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:8765/promo?noheader=1");
        AppDriver.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.glassWebViewFragment);
        // A page that the features page goes to names its title, which the toolbar shows.
        AppDriver.runUntil(() -> AppDriver.shownPage(activity) instanceof id.lanmerio.whitelabel.view.mainmenu.webview.WebViewFeaturesFragment
                && shadowOf((WebView) activity.findViewById(R.id.webview_features)).getWebViewClient() != null);
        id.lanmerio.whitelabel.view.mainmenu.webview.WebViewFeaturesFragment features =
                (id.lanmerio.whitelabel.view.mainmenu.webview.WebViewFeaturesFragment) AppDriver.shownPage(activity);
        // The title query value "Promo%20Pulsa" is URL-decoded to "Promo Pulsa" for the toolbar,
        // which must also be shown.
        AppDriver.load(features.webviewFeatures, "http://127.0.0.1:8765/promo?title=Promo%20Pulsa");
        AppDriver.runUntil(() -> "Promo Pulsa".equals(features.toolbar.getTitle()) && features.toolbar.isShown());
    }
}
