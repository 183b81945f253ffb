/*
 * Checks the history tab against orders, a deposit and a transfer made through the backend's API
 * before the app starts. The helpers walk the view tree depth-first: rows collects shown row
 * titles in order, rowTitled and collect find a row by its title, lists finds shown RecyclerViews
 * to scroll, and searchField takes the first shown EditText. The first test pages, searches and
 * opens an order's detail. The second switches to the third tab for deposits and transfers and
 * opens a deposit's detail.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** The history tab: the account's orders, deposits and transfers, newest first, by pages, searched, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest extends BackendTest {
    /** The texts of the shown rows' titles. */
    private static List<String> rows(View view, List<String> found) {
        // Hidden rows are skipped, so rows of a tab that is not showing are left out.
        if (view.getId() == R.id.item_row_title && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves need no
        // separate case.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Orders Telkomsel 5.000 for each number, as the purchase page does. */
    private static void order(String token, String... numbers) throws Exception {
        for (String number : numbers) {
            // Posts straight to the order endpoint with the account's PIN; each call makes its own
            // order.
            post(token, "api/prabayar/order", "{\"destination\":\"" + number + "\",\"product_id\":\"TSEL5\",\"pin\":\"123456\"}");
        }
    }

    @Test
    public void theOrdersShowNewestFirstByPagesAreSearchedAndOpenTheirDetail() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        // Verified and funded so the orders go through.
        budi.verifiedStatus = "APPROVED";
        budi.saldo = 100_000;
        String token = backend.signIn(budi.phone, "123456");
        List<String> numbers = new ArrayList<>();
        // Twelve numbers from "081200000001" to "081200000012"; %02d pads 3 to "03".
        for (int i = 1; i <= 12; i++) {
            numbers.add(String.format("0812000000%02d", i));
        }
        order(token, numbers.toArray(new String[0]));
        Activity home = startWithSession(token);
        runUntil(() -> home.findViewById(R.id.bottonNav) != null);
        ((BottomNavigationView) home.findViewById(R.id.bottonNav)).setSelectedItemId(R.id.menuHistory);

        // The first page holds the ten newest; the end of the list loads the rest.
        runUntil(() -> rows(home.getWindow().getDecorView(), new ArrayList<>()).contains("Telkomsel 5.000 081200000012"));
        // Each check scrolls every shown list 500 px further, so repeated checks reach the end and
        // load the second page with the oldest order, 081200000001.
        runUntil(() -> {
            for (View list : lists(home.getWindow().getDecorView(), new ArrayList<>())) {
                list.scrollBy(0, 500);
            }
            return rows(home.getWindow().getDecorView(), new ArrayList<>()).contains("Telkomsel 5.000 081200000001");
        });

        // The search box is taken as the first shown EditText in the tab.
        EditText search = searchField(home.getWindow().getDecorView());
        assertNotNull(search);
        search.setText("081200000003");
        // After filtering, only the exact match is left.
        runUntil(() -> rows(home.getWindow().getDecorView(), new ArrayList<>()).equals(List.of("Telkomsel 5.000 081200000003")));

        // findViewById returns the first row title, which after the search is the one match; its
        // parent row takes the click.
        View row = home.getWindow().getDecorView().findViewById(R.id.item_row_title);
        ((View) row.getParent()).performClick();
        Activity detail = start(nextStartedActivity());
        runUntil(() -> rows(detail.getWindow().getDecorView(), new ArrayList<>()).contains("Nomor Tujuan"));
        // The value is the subtitle in the same row as the title.
        TextView number = (TextView) ((ViewGroup) rowTitled(detail, "Nomor Tujuan").getParent()).findViewById(R.id.item_row_subtitle);
        assertEquals("081200000003", number.getText().toString());
        // Twelve orders at 6.000 each: 100.000 - 72.000 = 28.000 left.
        assertEquals(100_000 - 12 * 6_000, budi.saldo);
    }

    @Test
    public void aPaidDepositAndAReceivedTransferShowInTheDepositTabAndOpenTheirDetail() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        String token = backend.signIn(budi.phone, "123456");
        // The reply's data.checkout_url is paid as a browser would, by requesting it with "/pay"
        // added.
        String created = post(token, "api/v2/deposit", "{\"nominal\":\"100000\",\"product_id\":\"QRIS\"}");
        String checkout = com.google.gson.JsonParser.parseString(created).getAsJsonObject()
                .getAsJsonObject("data").get("checkout_url").getAsString();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(checkout + "/pay").build()).execute().close();
        // Ani's transfer to Budi shows in his deposit tab too.
        BackendStub.Account ani = backend.register("081298765432", "Ani", "ani@example.com", "654321");
        ani.verifiedStatus = "APPROVED";
        ani.saldo = 50_000;
        // Ani sends 20.000 to Budi's phone with her own PIN.
        post(backend.signIn(ani.phone, "654321"), "api/transfer", "{\"phone_number\":\"081234567890\",\"nominal\":\"20000\",\"pin\":\"654321\"}");

        Activity home = startWithSession(token);
        runUntil(() -> home.findViewById(R.id.bottonNav) != null);
        ((BottomNavigationView) home.findViewById(R.id.bottonNav)).setSelectedItemId(R.id.menuHistory);
        runUntil(() -> home.findViewById(R.id.tab_layout_history) != null);
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tab_layout_history);
        // Index 2, the third tab, lists deposits and transfers.
        tabs.selectTab(tabs.getTabAt(2));
        // Exactly these two rows, the transfer first as the newer one.
        runUntil(() -> rows(home.getWindow().getDecorView(), new ArrayList<>()).equals(List.of("Transfer dari Ani", "QRIS")));

        ((View) rowTitled(home, "QRIS").getParent()).performClick();
        Activity detail = start(nextStartedActivity());
        runUntil(() -> rows(detail.getWindow().getDecorView(), new ArrayList<>()).contains("Status"));
        TextView status = (TextView) ((ViewGroup) rowTitled(detail, "Status").getParent()).findViewById(R.id.item_row_subtitle);
        // The paid deposit's status reads "Sukses".
        assertEquals("Sukses", status.getText().toString());
        // The detail asks for the deposit again, which names its payment method.
        TextView method = (TextView) ((ViewGroup) rowTitled(detail, "Metode Pembayaran").getParent()).findViewById(R.id.item_row_subtitle);
        // The method is waited for rather than read at once, since it fills in only after the
        // detail's own request answers.
        runUntil(() -> method.getText().toString().equals("QRIS"));
    }

    /**
     * Depth-first first match; found.get(0) throws IndexOutOfBoundsException when no row has the
     * title.
     */
    private static View rowTitled(Activity activity, String title) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), title, found);
        return found.get(0);
    }

    private static void collect(View view, String title, List<View> found) {
        // Unlike rows this does not check isShown, so a hidden row with the title can match.
        if (view.getId() == R.id.item_row_title && title.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), title, found);
        }
    }

    private static List<View> lists(View view, List<View> found) {
        // Only shown lists are returned, so the scroll leaves other tabs' lists alone.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Returns the first shown EditText in depth-first order, or null when there is none.
     */
    private static EditText searchField(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = searchField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
