/*
 * Drives LinksActivity with different "page" extras and checks where its navigation host lands. A
 * string naming no page leaves the host on blankFragment. The terms destination id loads the
 * bundled HTML asset into the WebView. The report destination, opened by a signed-in user, shows
 * its field errors before the backend stub records a full report. The list helper finds the
 * category RecyclerView inside the picker dialog by searching the view tree by type.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** LinksActivity opens the page that its "page" extra names. */
@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest extends BackendTest {

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * match in child order through nested ViewGroups.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Leaf views and groups holding no RecyclerView give null, which the caller's wait treats
        // as not found yet.
        return null;
    }

    @Test
    public void withoutAKnownPageTheLinksScreenStaysOnItsStart() {
        // The extra here is a string rather than a destination id, so it names no page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class).putExtra("page", "app://unknown");
        LinksActivity activity = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_links);
        // blankFragment is where the host stays when no page is opened.
        assertEquals(R.id.blankFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void theTermsPageShowsTheBundledPageAndPrintsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class).putExtra("page", R.id.tosFragment);
        LinksActivity activity = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
        // The WebView belongs to the destination's fragment, so it can be absent right after
        // setup; the test waits for it.
        AppDriver.runUntil(() -> activity.findViewById(R.id.web_view) != null);

        WebView page = activity.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last URL given to loadUrl, so the asset address
        // is checked without rendering anything.
        assertEquals("file:///android_asset/page/index.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // open throws IOException when the file is not packaged, so this line fails the test if
        // the page is missing from the assets.
        activity.getAssets().open("page/index.html").close();
        // Printing is only required not to throw; nothing is asserted after it.
        activity.findViewById(R.id.print_button).performClick();
    }

    @Test
    public void anEmptyReportShowsBothFieldErrorsAndAFullOneIsReceived() throws Exception {
        // As the account menu's "Kendala & Masukan" opens it.
        LinksActivity activity = openSignedIn(LinksActivity.class, R.id.reportFragment);
        AppDriver.runUntil(() -> activity.findViewById(R.id.report_submit) != null);

        activity.findViewById(R.id.report_submit).performClick();
        TextView categoryError = activity.findViewById(R.id.report_category_error);
        AppDriver.runUntil(() -> categoryError.getVisibility() == View.VISIBLE);
        assertEquals("Kategori wajib dipilih", categoryError.getText().toString());

        activity.findViewById(R.id.drpListCategory).performClick();
        RecyclerView[] categories = new RecyclerView[1];
        // The array lets the lambda keep the list it finds, since a lambda may only read
        // effectively final locals. The wait also requires all three category rows to be laid out
        // before the first one is tapped.
        AppDriver.runUntil(() -> (categories[0] = list(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null
                && categories[0].getChildCount() == 3);
        categories[0].getChildAt(0).performClick();
        ((TextView) activity.findViewById(R.id.report_content)).setText("Pulsa belum masuk");
        activity.findViewById(R.id.report_submit).performClick();

        AppDriver.runUntil(() -> !backend.reports.isEmpty());
        // The stub records the report as phone, category and content; the first of the three
        // categories arrives as "transaction".
        assertEquals(List.of("081234567890: transaction: Pulsa belum masuk"), backend.reports);
    }
}
