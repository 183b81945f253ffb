package app.radio.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import id.lanmerio.whitelabel.service.RadioService
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment

class RadioServiceConnection(@JvmField val fragment: RadioFragment) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The cast holds only for the in-process RadioService binder.
        val binder = service as RadioService.LocalBinder
        fragment.radioService = binder.service
        fragment.updatePlayStopIcon()
    }

    /**
     * Nothing is cleared, so radioService keeps the last bound service.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
