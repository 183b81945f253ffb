package id.lanmerio.whitelabel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the launcher activity against the backend stand-in (started
 * here unless one already listens on 8765), follows the activities that the app starts, and after
 * the start and each step prints the visible texts and writes target/screens/step-N.png.
 * Steps (-Dsteps=FILE), one a line: "tap ID_NAME", "tapText TEXT" (the view showing it, or the
 * tappable one around it), "type ID_NAME TEXT", "scroll ID_NAME PIXELS", "back", "wait MS",
 * "scan TEXT" (the camera held over a code), "load URL" (the shown web page goes there). What the
 * stand-in Bluetooth printer receives is printed after the step. The accounts of -Dstub.accounts
 * (phone:name:PIN,...) are registered with the stand-in that this run starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = AppRun.Task.class)
public class AppRun {
    private Activity current;
    /** The activities under the current one, to return to when it finishes. */
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();
    /** The run's activities, to end when the app closes or restarts. */
    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The request of each activity that was started for a result, to answer when it finishes. */
    private final java.util.Map<Activity, Intent> forResult = new java.util.HashMap<>();
    private BackendStub backend;
    private int toastsSeen;

    /** The system's side of an activity's finishAffinity(): all the task's activities end. */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class Task extends org.robolectric.shadows.ShadowActivity {
        static boolean closed;

        @Override
        @org.robolectric.annotation.Implementation
        protected void finishAffinity() {
            closed = true;
            super.finishAffinity();
        }
    }

    @Test
    public void run() throws Exception {
        try {
            backend = new BackendStub(8765).configure().start();
        } catch (BindException alreadyRunning) {
            System.out.println("Using the backend stand-in already on 8765");
        }
        String[] google = System.getProperty("stub.google", "").split(":");
        if (google.length == 2) {
            // The Google account on the device.
            stubs.GoogleSignInStub.signIn(google[0], google[1]);
        }
        AppDriver.giveRadio();
        stubs.ScannerCamera.install();
        stubs.BluetoothPrinter.install();
        stubs.DeviceLocation.at(-6.9175, 107.6191, "Kota Bandung");
        // The user has let the app set exact alarms (the prayer alarms).
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // ... and use the camera (the identity's photos).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        try {
            AppDriver.online();
            current = launch(new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class));
            settle(300);
            show(0, "start");
            settle(3000);
            show(1, "config loaded");
            String stepsFile = System.getProperty("steps", "");
            List<String> steps = stepsFile.isEmpty() ? new ArrayList<>() : Files.readAllLines(new File(stepsFile).toPath());
            int n = 1;
            for (String step : steps) {
                if (step.isBlank() || step.startsWith("#")) {
                    continue;
                }
                perform(step.trim());
                settle(1500);
                show(++n, step);
            }
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    private void perform(String line) throws Exception {
        String[] step = line.split(" ", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        java.util.regex.Matcher byHint = java.util.regex.Pattern.compile("type \"([^\"]*)\" ?(.*)").matcher(line);
        switch (byHint.matches() ? "typeHint" : step[0]) {
            case "typeHint":
                // A field made without an id, by its hint ("" for one without a hint).
                ((EditText) fieldWithHint(byHint.group(1))).setText(byHint.group(2));
                break;
            case "answer":
                // The answer of the sign-up question, as a user who read it gives it.
                ((EditText) view("signUpAnswer")).setText(backend.lastAnswer());
                break;
            case "refresh":
                // A pull on the list: the swipe refresh shows and tells its listener.
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout pulled = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(step[1]);
                java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                pulled.setRefreshing(true);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pulled)).onRefresh();
                break;
            case "up":
                backend.down = false;
                break;
            case "restart":
                // The user reopens the app: its activities end, and the launcher starts again.
                closeApp();
                Task.closed = false;
                current = launch(new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class));
                break;
            case "push":
                // A message as Firebase delivers it: "title=...|body=...|key=value" (title and body
                // its notification, the others its data).
                android.os.Bundle payload = new android.os.Bundle();
                payload.putString("gcm.n.e", "1");
                for (String pair : rest.split("\\|")) {
                    String[] field = pair.split("=", 2);
                    payload.putString(field[0].equals("title") || field[0].equals("body") ? "gcm.notification." + field[0] : field[0], field[1]);
                }
                Robolectric.setupService(id.lanmerio.whitelabel.service.FireMessagingService.class)
                        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(payload));
                break;
            case "tapNotification":
                for (android.app.Notification shown : notifications()) {
                    if (rest.equals(String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))
                            || rest.equals(String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) {
                        shown.contentIntent.send();
                        return;
                    }
                }
                throw new IllegalArgumentException("No notification " + rest);
            case "alarm":
                // The next alarm that the app set goes off, as its time comes.
                android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
                org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
                System.out.println("   alarm set for " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(next.getTriggerAtMs())) + " goes off");
                next.operation.send();
                break;
            case "tap":
                view(step[1]).performClick();
                break;
            case "scroll":
                view(step[1]).scrollBy(0, Integer.parseInt(step[2]));
                break;
            case "tapText":
                tapText(String.join(" ", java.util.Arrays.copyOfRange(step, 1, step.length)));
                break;
            case "type":
                ((EditText) view(step[1])).setText(step.length > 2 ? step[2] : "");
                break;
            case "back":
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "otp":
                // The code the stand-in sent to this phone, typed as a user who received it would.
                String code = backend.lastCode(step[1]);
                if (current.findViewById(R.id.signUpCode) != null) {
                    // The sign-up page's single code field.
                    ((EditText) view("signUpCode")).setText(code);
                } else {
                    AppDriver.typeCode(current, code);
                }
                break;
            case "pin":
                // Six digits into the shown page's PIN boxes.
                AppDriver.typeCode(current, step[1]);
                break;
            case "link":
                // A tap on a link of the shown web page, as its web view client receives it.
                android.webkit.WebView page = webView(current.getWindow().getDecorView());
                org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, step[1]);
                break;
            case "load":
                AppDriver.load(webView(current.getWindow().getDecorView()), step[1]);
                break;
            case "scan":
                // The shown scanner's preview comes up, and the camera is held over the code.
                AppDriver.showPreviews(current.getWindow().getDecorView());
                stubs.ScannerCamera.pointAt(String.join(" ", java.util.Arrays.copyOfRange(step, 1, step.length)));
                break;
            case "wait":
                settle(Long.parseLong(step[1]));
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + String.join(" ", step));
        }
    }

    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView && view.isShown()) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown field with this hint, in a sheet or dialog first; the first empty one of several. */
    private View fieldWithHint(String hint) {
        List<View> roots = shownRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<EditText> fields = new ArrayList<>();
            fields(roots.get(i), fields);
            fields.removeIf(field -> !hint.contentEquals(field.getHint() == null ? "" : field.getHint()));
            if (!fields.isEmpty()) {
                return fields.stream().filter(field -> field.length() == 0).findFirst().orElse(fields.get(0));
            }
        }
        throw new IllegalArgumentException("No field with hint " + hint + " on " + current.getClass().getSimpleName());
    }

    private static void fields(View view, List<EditText> found) {
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fields(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static List<android.app.Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getAllNotifications();
    }

    /** Starts the activity that the intent names, as the system would. */
    private Activity launch(Intent intent) throws ClassNotFoundException {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = AppDriver.controller(intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Ends every activity of the run, as when the app's task closes. */
    private void closeApp() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        below.clear();
        forResult.clear();
    }

    private View view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = null;
        // The page first, then a field of a shown sheet or dialog, such as its PIN or the city search.
        for (View root : id == 0 ? new ArrayList<View>() : shownRoots()) {
            view = view != null ? view : root.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    /** Taps the first shown view whose text is the given one, or the tappable view around it. */
    private void tapText(String text) {
        List<View> roots = shownRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findText(roots.get(i), text);
            if (found != null) {
                while (!found.isClickable() && found.getParent() instanceof View) {
                    found = (View) found.getParent();
                }
                found.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("No text " + text + " on " + current.getClass().getSimpleName());
    }

    /** The shown page's root, then those of its shown sheets and of the dialog shown last. */
    private List<View> shownRoots() {
        List<View> roots = new ArrayList<>();
        roots.add(current.getWindow().getDecorView());
        if (current instanceof androidx.fragment.app.FragmentActivity) {
            dialogRoots(((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager(), roots);
        }
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    private static void dialogRoots(androidx.fragment.app.FragmentManager manager, List<View> roots) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment) {
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    roots.add(dialog.getWindow().getDecorView());
                }
            }
            dialogRoots(fragment.getChildFragmentManager(), roots);
        }
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app run for the given time, following any activity that it starts. */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (Task.closed && !started.isEmpty()) {
                closeApp();
                System.out.println("   the app closed");
            }
            while (current.isFinishing() && !below.isEmpty()) {
                Activity done = current;
                current = below.pop();
                Intent request = forResult.remove(done);
                if (request != null) {
                    // Its result reaches the activity that asked for it.
                    shadowOf(current).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            Intent next = Task.closed ? null : app.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(current).getNextStartedActivityForResult();
                try {
                    below.push(current);
                    current = launch(next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                if (asked != null && asked.intent.filterEquals(next)) {
                    forResult.put(current, asked.intent);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void show(int n, String step) throws Exception {
        View root = current.getWindow().getDecorView();
        System.out.println("== " + n + ": " + step + " -> " + (Task.closed ? "the app is closed" : current.getClass().getSimpleName()));
        if (Task.closed) {
            return;
        }
        printTexts(root);
        if (current instanceof androidx.fragment.app.FragmentActivity) {
            printDialogs(((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager());
        }
        if (current instanceof printer.BasePrinterActivity && ((printer.BasePrinterActivity) current).printerDialog.socket != null) {
            // What the stand-in printer received, its ESC/POS commands shown as dots.
            byte[] printed = stubs.BluetoothPrinter.printed(((printer.BasePrinterActivity) current).printerDialog.socket);
            if (printed.length > 0) System.out.println("   printed: " + new String(printed, java.nio.charset.StandardCharsets.ISO_8859_1).replaceAll("[\\x00-\\x09\\x0b-\\x1f]", "."));
        }
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) {
            System.out.println("   -- " + latest.getClass().getSimpleName());
            printTexts(latest.getWindow().getDecorView());
        }
        for (android.app.Notification shown : notifications()) {
            System.out.println("   notification: " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " | " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("   toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, "step-" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png.getPath());
    }

    /** The texts of the sheets and dialogs that the screen's fragments show. */
    private static void printDialogs(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment) {
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("   -- " + fragment.getClass().getSimpleName());
                    printTexts(dialog.getWindow().getDecorView());
                }
            }
            printDialogs(fragment.getChildFragmentManager());
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   [" + idName(view) + "] " + ((TextView) view).getText());
        } else if (view instanceof android.widget.CompoundButton) {
            System.out.println("   [" + idName(view) + "] " + (((android.widget.CompoundButton) view).isChecked() ? "on" : "off"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException generated) {
            // An id made at run time, not a resource.
            return "";
        }
    }
}
