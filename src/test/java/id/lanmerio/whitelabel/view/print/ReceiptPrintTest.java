package id.lanmerio.whitelabel.view.print;

import static id.lanmerio.whitelabel.AppDriver.nextStartedActivity;
import static id.lanmerio.whitelabel.AppDriver.runUntil;
import static id.lanmerio.whitelabel.AppDriver.start;
import static id.lanmerio.whitelabel.AppDriver.tap;
import static id.lanmerio.whitelabel.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import id.lanmerio.whitelabel.BackendTest;
import id.lanmerio.whitelabel.R;
import stubs.BackendStub;
import stubs.BluetoothPrinter;

/** A purchase's receipt, opened from its detail page: edited, saved as an image and printed. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest extends BackendTest {

    @Test
    public void aPremiumAccountEditsTheReceiptButNotItsSerialAndPrintsItEnlarged() throws Exception {
        BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.verifiedStatus = "APPROVED";
        budi.role = "Premium";
        budi.saldo = 100_000;
        String token = backend.signIn(budi.phone, "123456");
        String sn = JsonParser.parseString(post(token, "api/prabayar/order", "{\"product_id\":\"TSEL5\",\"destination\":\"081200000001\",\"pin\":\"123456\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("sn").getAsString();
        BluetoothPrinter.install();
        Activity home = startWithSession(token);
        runUntil(() -> home.findViewById(R.id.bottonNav) != null);
        ((BottomNavigationView) home.findViewById(R.id.bottonNav)).setSelectedItemId(R.id.menuHistory);
        runUntil(() -> withText(home.getWindow().getDecorView(), "Telkomsel 5.000 081200000001") != null);
        ((View) withText(home.getWindow().getDecorView(), "Telkomsel 5.000 081200000001").getParent()).performClick();
        Activity detail = start(nextStartedActivity());
        runUntil(() -> detail.findViewById(R.id.more) != null && detail.findViewById(R.id.more).isShown());
        tap(detail.findViewById(R.id.more));
        PrinterActivity printer = (PrinterActivity) start(nextStartedActivity());
        EditText receipt = printer.findViewById(R.id.tvPrintBodyCp);
        runUntil(() -> receipt.getText().toString().contains(sn));

        // An edit that drops the serial number brings the receipt back; one that keeps it stays.
        String full = receipt.getText().toString();
        receipt.setText("Toko Budi");
        assertEquals(full, receipt.getText().toString());
        receipt.setText(full.replace("Terima kasih", "Terima kasih, sampai jumpa"));
        assertTrue(receipt.getText().toString().contains("sampai jumpa"));

        tap(printer.findViewById(R.id.ibToolbarCp));
        assertEquals(1, printer.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);

        // The printer is picked, and the receipt goes to it with the serial at double width (bold is on).
        printer.findViewById(R.id.btnSaveImageCp).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        runUntil(() -> withText(picker.getWindow().getDecorView(), BluetoothPrinter.NAME) != null);
        tap(withText(picker.getWindow().getDecorView(), BluetoothPrinter.NAME));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        runUntil(() -> {
            try {
                if (printer.printerDialog.socket != null) {
                    printed.write(BluetoothPrinter.printed(printer.printerDialog.socket));
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return new String(printed.toByteArray(), StandardCharsets.ISO_8859_1).contains("sampai jumpa");
        });
        String text = new String(printed.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("\u001d\u0021\u0010\u001b\u0074\u0000" + sn));
        assertTrue(text, text.startsWith("\u001b\u0061\u0001\u001d\u0021\u0000\u001b\u0074\u0000Budi\n"));
    }
}
