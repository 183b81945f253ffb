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

    @Test
    public void aTappedTopUpNotificationOpensItsHistoryTabAndThePurchasePageOfItsCategory() throws Exception {
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        String token = backend.signIn("081234567890", "123456");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("token", token).commit();
        Notification notification = deliver("{\"id\":42,\"type\":\"digipay_topup\"}");
        assertEquals("Transaksi Berhasil", shadowOf(notification).getContentTitle().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(OnboardActivity.class, tap).setup();
        Intent main = AppDriver.nextStartedActivity();
        assertEquals(1, main.getIntExtra("nav", -1));
        assertEquals(1, main.getIntExtra("tab", -1));
        assertEquals(42, main.getIntExtra("id", -1));

        // The history shows the tab that the message names, and the purchase page of its category opens.
        MainActivity home = (MainActivity) AppDriver.start(main);
        com.google.android.material.tabs.TabLayout[] tabs = new com.google.android.material.tabs.TabLayout[1];
        AppDriver.runUntil(() -> (tabs[0] = home.findViewById(R.id.tab_layout_history)) != null);
        assertEquals(1, tabs[0].getSelectedTabPosition());
        Intent purchase = AppDriver.nextStartedActivity();
        assertEquals(token, purchase.getStringExtra("token"));
        android.app.Activity page = AppDriver.start(purchase);
        AppDriver.runUntil(() -> AppDriver.withText(page.getWindow().getDecorView(), "Pulsa & Data") != null);
    }

    @Test
    public void anOrderNotificationOpensItsTransfer() {
        Intent tap = shadowOf(deliver("{\"id\":7,\"type\":\"order\"}").contentIntent).getSavedIntent();
        Robolectric.buildActivity(OnboardActivity.class, tap).setup();
        Intent main = AppDriver.nextStartedActivity();

        assertEquals(0, main.getIntExtra("nav", -1));
        assertEquals(3, main.getIntExtra("tab", -1));
        assertEquals(7, main.getIntExtra("id", -1));
    }
}
