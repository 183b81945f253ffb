/*
 * Gives the radio fragment the service from the bound RadioBinder and refreshes its play/stop icon
 * on connect; disconnection changes nothing, so the fragment keeps its last service reference.
 */
package app.radio.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.radio.player.RadioBinder
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment

class RadioServiceConnection(@JvmField val fragment: RadioFragment) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as RadioBinder
        fragment.radioService = binder.service
        fragment.updatePlayStopIcon()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
