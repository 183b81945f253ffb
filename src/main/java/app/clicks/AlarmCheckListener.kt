package app.clicks

import android.view.View
import androidx.fragment.app.FragmentManager
import id.lanmerio.whitelabel.data.entities.Alarm
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment

/** An alarm row's checkbox: the screen stores that prayer's alarm on or off. */
class AlarmCheckListener(
    private val holder: AlarmViewHolder,
    private val adapter: AlarmAdapter,
    private val alarm: Alarm,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FragmentManager.findFragment<JadwalSholatFragment>(holder.itemView).switchAlarm(alarm, holder.checkBox.isChecked)
    }
}
