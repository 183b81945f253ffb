package id.lanmerio.whitelabel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import stubs.BackendStub;

/** Tests of the app against the backend stand-in, which listens on the base URL's port. */
public abstract class BackendTest {
    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStub(8765).start();
    }

    @Before
    public void goOnline() {
        AppDriver.online();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Starts the app with Budi (081234567890, PIN 123456) signed in. The home screen of a signed-in
     * start has not joined the build yet, so the session is given to a signed-out start.
     */
    protected static MainActivity startSignedIn() throws ClassNotFoundException {
        String token = backend.signIn("081234567890", "123456");
        if (token == null) {
            backend.register("081234567890", "Budi", "budi@example.com", "123456");
            token = backend.signIn("081234567890", "123456");
        }
        MainActivity activity = AppDriver.startApp();
        activity.getAccountViewModel().setToken(token);
        return activity;
    }

    /**
     * Starts the app signed in as Budi with the stand-in's web template as the home, once the cached
     * template is shown.
     */
    protected static android.app.Activity startWebHome() throws Exception {
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        return startWebHome(backend.signIn("081234567890", "123456"));
    }

    /** The same, with this session. */
    protected static android.app.Activity startWebHome(String token) throws Exception {
        // AndroidViewModelFactory keeps the first application it is given in a static field, which
        // outlives a test here: the page cache's view model would write to an earlier test's folder.
        java.lang.reflect.Field instance = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        backend.useWebHome();
        android.app.Activity activity = startWithSession(token);
        AppDriver.runUntil(() -> activity.findViewById(R.id.webview_home) != null
                && org.robolectric.Shadows.shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview_home)).getLastLoadedUrl() != null);
        return activity;
    }

    /** Starts the app from its launcher with Budi's session stored, as after an earlier sign-in; gives the home. */
    protected static android.app.Activity startWithStoredSession() throws Exception {
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        return startWithSession(backend.signIn("081234567890", "123456"));
    }

    /** The home's account tab, once its menu is in, with all of it laid out as if scrolled through. */
    protected static androidx.recyclerview.widget.RecyclerView openAccountMenu(android.app.Activity home) {
        AppDriver.runUntil(() -> home.findViewById(R.id.bottonNav) != null);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottonNav)).setSelectedItemId(R.id.menuAccount);
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        AppDriver.runUntil(() -> (list[0] = home.findViewById(R.id.rv_account_menu)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 8);
        return laidOut(list[0]);
    }

    /** The account menu with all of its rows laid out, as if scrolled through. */
    protected static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Starts the app from its launcher with this session's token stored; gives the home. */
    protected static android.app.Activity startWithSession(String token) throws Exception {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("token", token).commit();
        org.robolectric.Robolectric.buildActivity(OnboardActivity.class).setup();
        return AppDriver.start(AppDriver.nextStartedActivity());
    }

    /** Posts the JSON body to the stand-in's path with this session, as the app's pages do; gives the reply's body. */
    protected static String post(String token, String path, String json) throws Exception {
        try (okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:8765/" + path)
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build()).execute()) {
            return reply.body().string();
        }
    }

    /** Reads the stand-in's path with this session, as the app's pages do; gives the reply's body. */
    protected static String get(String token, String path) throws Exception {
        try (okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:8765/" + path)
                .header("Authorization", "Bearer " + token).build()).execute()) {
            return reply.body().string();
        }
    }

    /** Starts the app with this session, scrolls the home's menu down to the item and taps it; gives the page it opens. */
    protected static android.app.Activity openFromHomeMenu(String token, String item) throws Exception {
        android.app.Activity home = startWithSession(token);
        AppDriver.runUntil(() -> home.findViewById(R.id.recycler_menu) != null);
        AppDriver.runUntil(() -> {
            home.findViewById(R.id.recycler_menu).scrollBy(0, 50);
            return AppDriver.withText(home.getWindow().getDecorView(), item) != null;
        });
        AppDriver.tap(AppDriver.withText(home.getWindow().getDecorView(), item));
        return AppDriver.start(AppDriver.nextStartedActivity());
    }

    /** Starts the app with this session, taps the home's transfer button and the sheet's option; gives the page it opens. */
    protected static android.app.Activity openTransfer(String token, String option) throws Exception {
        android.app.Activity home = startWithSession(token);
        AppDriver.runUntil(() -> AppDriver.withText(home.getWindow().getDecorView(), "Transfer") != null);
        AppDriver.tap(AppDriver.withText(home.getWindow().getDecorView(), "Transfer"));
        AppDriver.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppDriver.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        AppDriver.tap(AppDriver.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
        return AppDriver.start(AppDriver.nextStartedActivity());
    }

    /**
     * Opens [page] of [screen] for Budi as the account menu does, with the session's token, after the
     * app's start has stored its config.
     */
    protected static <T extends android.app.Activity> T openSignedIn(Class<T> screen, int page) throws Exception {
        backend.register("081234567890", "Budi", "budi@example.com", "123456");
        AppDriver.startApp();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)
                .putExtra("page", page)
                .putExtra("token", backend.signIn("081234567890", "123456"));
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }
}
