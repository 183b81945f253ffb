/*
 * Handles the Boolean outcome of a permission request for JadwalSholatFragment, with the type
 * fixed at construction choosing the reaction. Type 0 acts only on denial, by asking again for an
 * alarm permission. Any other type acts on a grant by showing the fragment's dialog and requesting
 * the location; on denial it only logs.
 */
package app.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogUtils;

import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;

public final class PermissionResultListener implements androidx.activity.result.ActivityResultCallback {
    public final int type;
    public final JadwalSholatFragment fragment;

    public PermissionResultListener(JadwalSholatFragment jadwalSholatFragment, int type) {
        this.type = type;
        this.fragment = jadwalSholatFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast and then unboxed in the checks below, so it must be a non-null
        // Boolean.
        Boolean granted = (Boolean) obj;
        switch (this.type) {
            case 0: {
                Fragment fragment = this.fragment;
                if (!granted) {
                    FragmentActivity activity = fragment.requireActivity();
                    // API 31 and up request SCHEDULE_EXACT_ALARM and older versions request
                    // SET_ALARM, both with request code 144, so the answer comes back through the
                    // activity's own permission-result callback, not through this listener.
                    if (Build.VERSION.SDK_INT >= 31) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.SCHEDULE_EXACT_ALARM"}, 144);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"com.android.alarm.permission.SET_ALARM"}, 144);
                    }
                }
                return;
            }
            default: {
                JadwalSholatFragment jadwalSholatFragment = this.fragment;
                if (granted) {
                    DialogUtils dialogUtils = jadwalSholatFragment.dialogUtils;
                    if (dialogUtils == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogUtils");
                        throw null;
                    }
                    dialogUtils.show();
                    jadwalSholatFragment.requestLocation();
                } else {
                    Log.d("ANJAY", "checkPermissionLocation: ditolak");
                }
                return;
            }
        }
    }
}
