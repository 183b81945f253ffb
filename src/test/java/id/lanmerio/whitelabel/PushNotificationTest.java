package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.lanmerio.whitelabel.service.FireMessagingService;


/** A push notification is posted, and its tap opens the screen that its action names. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends BackendTest {
    /** Delivers a message as Firebase would, with a title, a body and the data "action". */
    private static Notification deliver(String action) {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.notification.title", "Transaksi Berhasil");
        payload.putString("gcm.notification.body", "Pulsa 10.000 terkirim");
        payload.putString("action", action);
        Robolectric.setupService(FireMessagingService.class).onMessageReceived(new RemoteMessage(payload));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    /** Budi signed in with a balance, his session stored as the app keeps it; gives his token. */
    private static String signedIn() {
        stubs.BackendStub.Account budi = backend.register("081234567890", "Budi", "budi@example.com", "123456");
        budi.saldo = 100_000;
        budi.verifiedStatus = "APPROVED";
        String token = backend.signIn("081234567890", "123456");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("token", token).commit();
        return token;
    }

    /** Taps the notification of this action; gives the home that the launcher opens with it. */
    private static MainActivity tap(String action) throws Exception {
        Notification notification = deliver(action);
        assertEquals("Transaksi Berhasil", shadowOf(notification).getContentTitle().toString());
        Robolectric.buildActivity(OnboardActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        return (MainActivity) AppDriver.start(AppDriver.nextStartedActivity());
    }

    @Test
    public void aTappedTopUpOrTransferNotificationOpensItsHistoryTabAndThePurchasePageOfItsCategory() throws Exception {
        String token = signedIn();
        // A top-up: the history's tab 1 and the data vouchers' products.
        MainActivity home = tap("{\"id\":42,\"type\":\"digipay_topup\"}");
        com.google.android.material.tabs.TabLayout[] tabs = new com.google.android.material.tabs.TabLayout[1];
        AppDriver.runUntil(() -> (tabs[0] = home.findViewById(R.id.tab_layout_history)) != null);
        assertEquals(1, tabs[0].getSelectedTabPosition());
        Intent purchase = AppDriver.nextStartedActivity();
        assertEquals(token, purchase.getStringExtra("token"));
        android.app.Activity page = AppDriver.start(purchase);
        AppDriver.runUntil(() -> AppDriver.withText(page.getWindow().getDecorView(), "Voucher Data 1 GB") != null);

        // A transfer: the history's tab 0 and the bill payments' page with its products.
        MainActivity again = tap("{\"id\":43,\"type\":\"digipay_transfer\"}");
        AppDriver.runUntil(() -> (tabs[0] = again.findViewById(R.id.tab_layout_history)) != null);
        assertEquals(0, tabs[0].getSelectedTabPosition());
        android.app.Activity bills = AppDriver.start(AppDriver.nextStartedActivity());
        AppDriver.runUntil(() -> AppDriver.withText(bills.getWindow().getDecorView(), "Tagihan PLN") != null);
    }

    /** Posts the JSON body to the path as the signed-in Budi; gives the id of the record that it made. */
    private static String recordOf(String path, String json) throws Exception {
        String reply = post(signedIn(), path, json);
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    @Test
    public void anOrderNotificationOpensItsBankTransfersDetail() throws Exception {
        String id = recordOf("api/sendmoney/send", "{\"bank_code\":\"1\",\"no_rekening\":\"1234567890\",\"nominal\":\"20000\",\"pin\":\"123456\"}");

        MainActivity home = tap("{\"id\":" + id + ",\"type\":\"order\"}");
        AppDriver.runUntil(() -> AppDriver.withText(home.getWindow().getDecorView(), "Pemilik 7890") != null);
    }

    @Test
    public void anyOtherNotificationOpensItsOrdersDetail() throws Exception {
        String id = recordOf("api/prabayar/order", "{\"destination\":\"081298765432\",\"product_id\":\"TSEL5\",\"pin\":\"123456\"}");

        tap("{\"id\":" + id + ",\"type\":\"prabayar\"}");
        android.app.Activity detail = AppDriver.start(AppDriver.nextStartedActivity());
        AppDriver.runUntil(() -> AppDriver.withText(detail.getWindow().getDecorView(), "081298765432") != null);
    }
}
