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
public class AppRun {
    private Activity current;
    /** The activities under the current one, to return to when it finishes. */
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();
    private BackendStub backend;

    @Test
    public void run() throws Exception {
        try {
            backend = new BackendStub(8765).start();
            backend.addAccounts(System.getProperty("stub.accounts", ""));
            backend.setFlags(System.getProperty("stub.flags", ""));
            if (Boolean.getBoolean("stub.webhome")) {
                backend.useWebHome();
            }
        } catch (BindException alreadyRunning) {
            System.out.println("Using the backend stand-in already on 8765");
        }
        AppDriver.giveRadio();
        stubs.ScannerCamera.install();
        stubs.BluetoothPrinter.install();
        stubs.DeviceLocation.at(-6.9175, 107.6191, "Kota Bandung");
        // The user has let the app set exact alarms (the prayer alarms).
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        try {
            AppDriver.online();
            current = Robolectric.buildActivity(OnboardActivity.class).setup().get();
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
                perform(step.trim().split(" ", 3));
                settle(1500);
                show(++n, step);
            }
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    private void perform(String[] step) throws Exception {
        switch (step[0]) {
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
                for (int i = 0; i < 6; i++) {
                    ((EditText) view("editTextNumber" + (i + 1))).setText(code.substring(i, i + 1));
                }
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
            while (current.isFinishing() && !below.isEmpty()) {
                current = below.pop();
            }
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    below.push(current);
                    current = AppDriver.start(next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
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
        System.out.println("== " + n + ": " + step + " -> " + current.getClass().getSimpleName());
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
