package app.clicks

import app.event.ConsumableEvent
import app.state.AlarmLoaded
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment

/**
 * The prayer screen's reaction to its view model's state (kind 5): a saved alarm is handed on once
 * to the screen's alarm event, which schedules or stops its sound and redraws the list.
 */
class FragmentCallback(private val fragment: JadwalSholatFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        if (state is AlarmLoaded) JadwalSholatLambda(fragment, kind).invoke(ConsumableEvent(state.alarm))
        return Unit
    }
}
