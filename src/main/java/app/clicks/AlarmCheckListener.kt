package app.clicks

import android.view.View
import id.lanmerio.whitelabel.data.entities.Alarm

/** An alarm row's checkbox: turns that prayer's alarm on or off and lets the screen react. */
class AlarmCheckListener(
    private val holder: AlarmViewHolder,
    private val adapter: AlarmAdapter,
    private val alarm: Alarm,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alarm.is_active = holder.checkBox.isChecked
        adapter.active = holder.checkBox.isChecked
        adapter.notifyItemChanged(position)
        adapter.listener.onAlarmSelected(alarm)
    }
}
