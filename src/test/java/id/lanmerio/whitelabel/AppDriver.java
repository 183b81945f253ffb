package id.lanmerio.whitelabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;


/** Runs the app's main looper until a condition holds, as time passes for a user. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Lets the looper and the background calls run until the condition holds or 20 s pass. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The shown view with this text under [view], or null. */
    public static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Puts the device online, as the pages that check the network before loading see it. */
    public static void online() {
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Taps the view, or the tappable view around it, as a finger on it would. */
    public static void tap(android.view.View view) {
        while (!view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /** The next activity that the app asked to start, waiting for it. */
    public static Intent nextStartedActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return controller(intent).setup().get();
    }

    /** The controller of the activity that the intent names, not yet created. */
    public static org.robolectric.android.controller.ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent);
    }

    /** Starts the app from its launcher, signed out, and returns the main activity it opens. */
    public static MainActivity startApp() throws ClassNotFoundException {
        Robolectric.buildActivity(OnboardActivity.class).setup();
        return (MainActivity) start(nextStartedActivity());
    }

    /**
     * What the system and the device give the radio screen: the bound radio service's binder, and a
     * player that can play the stand-in's stream. Gives the service.
     */
    public static id.lanmerio.whitelabel.service.RadioService giveRadio() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app.getString(R.string.radio_stream_url)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 100));
        id.lanmerio.whitelabel.service.RadioService radio = Robolectric.buildService(id.lanmerio.whitelabel.service.RadioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, id.lanmerio.whitelabel.service.RadioService.class),
                radio.onBind(new Intent(app, id.lanmerio.whitelabel.service.RadioService.class)));
        return radio;
    }

    /**
     * Gives each camera preview under [view] the surface that a device's display makes for it
     * (Robolectric draws none), as its listener hears of a shown one.
     */
    public static void showPreviews(android.view.View view) {
        if (view instanceof android.view.TextureView && ((android.view.TextureView) view).getSurfaceTexture() == null) {
            android.view.TextureView preview = (android.view.TextureView) view;
            android.graphics.SurfaceTexture surface = new android.graphics.SurfaceTexture(false);
            preview.setSurfaceTexture(surface);
            preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            showPreviews(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The shown page's web view goes to the address, as its form or link would: the stand-in answers,
     * and the page it sends the view on to is requested through the view's client, on a thread of its
     * own, as the view does.
     */
    public static void load(android.webkit.WebView view, String address) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        connection.setInstanceFollowRedirects(false);
        String next = connection.getHeaderField("Location");
        connection.disconnect();
        String target = next == null ? address : new java.net.URL(new java.net.URL(address), next).toString();
        if (shadowOf(view).getWebViewClient() == null) {
            // A view without a client of its own goes to the page itself.
            view.loadUrl(target);
            return;
        }
        android.net.Uri url = android.net.Uri.parse(target);
        android.webkit.WebResourceResponse[] answered = new android.webkit.WebResourceResponse[1];
        java.util.concurrent.CompletableFuture.runAsync(() -> answered[0] = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return next != null; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        })).join();
        if (answered[0] == null) {
            // The view shows the stand-in's page itself.
            shadowOf(view).getWebViewClient().onPageFinished(view, target);
        }
    }

    /** Whether the dialog shown last is showing this text. */
    public static boolean showing(String text) {
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && withText(latest.getWindow().getDecorView(), text) != null;
    }

    /** Types the PIN into the payment sheet shown last and taps its button; gives the sheet. */
    public static android.app.Dialog payOnSheet(String pin, String button) {
        runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.payment_pin) != null);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) sheet.findViewById(R.id.payment_pin)).setText(pin);
        tap(withText(sheet.getWindow().getDecorView(), button));
        return sheet;
    }

    /** Types six digits into the shown page's code boxes, one a box. */
    public static void typeCode(Activity activity, String digits) {
        int[] boxes = {R.id.editTextNumber1, R.id.editTextNumber2, R.id.editTextNumber3, R.id.editTextNumber4, R.id.editTextNumber5, R.id.editTextNumber6};
        for (int i = 0; i < boxes.length; i++) {
            ((android.widget.TextView) activity.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        }
    }

    /** The page that the main activity's navigation host shows. */
    public static androidx.fragment.app.Fragment shownPage(Activity activity) {
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the app run for this long, as a user who waits. */
    public static void runFor(long millis) {
        long until = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > until);
    }
}
