/*
 * A splash screen that shows the app name with the installed version, plays an animation and then
 * moves on after a delay. onCreate looks up the package info, and the layout method reads
 * packageInfo.versionName, so that lookup must have run first. onViewCreated checks whether any
 * Firebase app is initialized. On API 33 and up, with Firebase present, it asks for
 * POST_NOTIFICATIONS when that permission is not yet granted; otherwise it goes straight to
 * registerForPush. registerForPush enables messaging auto init when asked to, then schedules a
 * delayed action on the main thread.
 */
package id.lanmerio.whitelabel.view.aboard;

import actions.DelayedAction;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseFragment;

import callbacks.AccountCallback;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.whitelabel.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import text.TextHelper;

import utils.AppUtils;


@SuppressLint("CustomSplashScreen")
public final class SplashScreenFragment extends BaseFragment {
    /**
     * Set in onCreate; building the view reads versionName from it, so it must be filled before
     * then.
     */
    public PackageInfo packageInfo;
    /**
     * Built with a RequestPermission contract, whose result is a Boolean grant flag handed to the
     * AccountCallback.
     */
    public final ActivityResultLauncher permissionLauncher = P(new ActivityResultContracts.RequestPermission(), new AccountCallback(11, this));

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Flag 0 asks for no extra package details, and versionName is part of the basic
            // PackageInfo.
            PackageInfo info = Q().getPackageManager().getPackageInfo(R().getPackageName(), 0);
            packageInfo = info;
        } catch (Throwable thrown) {
            // Rethrows the checked NameNotFoundException from getPackageInfo as it is, since
            // onCreate cannot declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup group) {
        String appName = p(2132017184);
        PackageInfo info = packageInfo;
        View result = null;
        String versionText = TextHelper.concat(appName, " ", info.versionName);
        View view = inflater.inflate(2131558533, group, false);
        // If inflation gives null, result stays null and that null is returned.
        if (view != null) {
            ((TextView) view.findViewById(2131361951)).setText(versionText);
            LottieAnimationView animationView = (LottieAnimationView) view.findViewById(2131362424);
            if (animationView != null) {
                AppUtils.playAnimation(animationView);
            }
            result = view;
        }
        return result;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getContext().getApplicationContext();
        // getApps lists the Firebase apps already initialized. An empty list skips the permission
        // request and auto init, but the delayed step still runs.
        boolean empty = FirebaseApp.getApps(R()).isEmpty();
        boolean hasFirebase = !empty;
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go
        // straight to registerForPush.
        if (!empty && Build.VERSION.SDK_INT >= 33) {
            // Any result other than 0, which is PERMISSION_GRANTED, starts the permission request
            // instead of registering.
            if (ContextCompat.checkSelfPermission(R(), "android.permission.POST_NOTIFICATIONS") != 0) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else {
                registerForPush(true);
            }
        } else {
            // Passes whether Firebase is present, so on older API levels with Firebase auto init
            // is still enabled.
            registerForPush(hasFirebase);
        }
    }

    public final void registerForPush(boolean isGooglePlay) {
        if (isGooglePlay) {
            Q().getApplicationContext();
            // Turns on messaging auto init, which the messaging preferences keep.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }
        // Posts to the main looper with a 1000 ms delay on every path through this method, whether
        // or not auto init was enabled.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(14, this), 1000L);
    }

    /** The route that the splash hands on once the config is stored: its own destination. */
    public final int careCenterRoute() {
        return R.id.splashScreenFragment;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
