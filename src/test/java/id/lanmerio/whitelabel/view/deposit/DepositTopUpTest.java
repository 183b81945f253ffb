/*
 * Drives a deposit top-up end to end against the test backend. Budi signs in and opens the top-up
 * page from the home's "Isi Saldo" item. He picks QRIS in the method dialog, has a too-small
 * amount refused, then submits a valid one and lands on a checkout URL. The balance is read
 * straight from the backend's account object, so paying that URL with a plain HTTP request shows
 * up in budi.saldo without the app taking part.
 */
package id.lanmerio.whitelabel.view.deposit;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;

/** A top-up from the home: the method, the amount, the checkout page; its payment credits the balance. */
@RunWith(RobolectricTestRunner.class)
public class DepositTopUpTest extends BackendTest {
    @Test
    public void aTopUpByAMethodOpensItsCheckoutAndItsPaymentCreditsTheBalance() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        Activity home = startWithSession(backend.signIn(budi.phone, "123456"));
        runUntil(() -> withText(home.getWindow().getDecorView(), "Isi Saldo") != null);
        tap(withText(home.getWindow().getDecorView(), "Isi Saldo"));

        // The tap only records a started intent; it is taken from the started intents and brought
        // up here as a running activity.
        Activity page = start(nextStartedActivity());
        runUntil(() -> page.findViewById(R.id.depositSelector) != null);
        page.findViewById(R.id.depositSelector).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QRIS") != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QRIS"));
        // Waiting for "QRIS" on the page itself shows that the choice reached the form before an
        // amount is typed.
        runUntil(() -> withText(page.getWindow().getDecorView(), "QRIS") != null);

        // An amount below the minimum is refused with the server's message; the form stays.
        ((TextView) page.findViewById(R.id.nominal_input)).setText("5000");
        page.findViewById(R.id.submitDeposit).performClick();
        // 5000 is below the 10.000 minimum, so an alert dialog carries the server's message;
        // tapping OK closes it and leaves the form for the next try.
        runUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Minimal deposit Rp 10.000") != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));

        ((TextView) page.findViewById(R.id.nominal_input)).setText("100000");
        page.findViewById(R.id.submitDeposit).performClick();
        // A one-slot array lets the lambda, which may only capture effectively final locals, hand
        // out the URL it last saw.
        String[] checkout = new String[1];
        runUntil(() -> {
            WebView web = page.findViewById(R.id.web_view);
            checkout[0] = web == null ? null : Shadows.shadowOf(web).getLastLoadedUrl();
            return checkout[0] != null && checkout[0].contains("/checkout/");
        });
        // Loading the checkout page alone credits nothing; only the payment request below does.
        assertEquals(0, budi.saldo);

        // The buyer pays on the checkout page, as its link does in a browser.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(checkout[0] + "/pay").build()).execute().close();
        assertEquals(100_000, budi.saldo);
    }
}
