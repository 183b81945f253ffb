/*
 * Registers broadcast receivers on an activity and passes the flag value 4 on both paths; the
 * first method also passes null for the permission and the handler, and the second uses an
 * AlarmSyncState as the receiver.
 */
package app.clicks;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import app.radio.player.AlarmSyncState;

public abstract class ReceiverRegistrar {
    public static void registerReceiver(FragmentActivity fragmentActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        fragmentActivity.registerReceiver(broadcastReceiver, intentFilter, null, null, 4);
    }

    public static void registerReceiverWithFlags(FragmentActivity fragmentActivity, AlarmSyncState alarmSyncState, IntentFilter intentFilter) {
        fragmentActivity.registerReceiver(alarmSyncState, intentFilter, 4);
    }
}
