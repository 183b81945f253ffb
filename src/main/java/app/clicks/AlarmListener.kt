package app.clicks

import id.lanmerio.whitelabel.data.entities.Alarm

/** What the prayer screen does with a sound label: reschedules the alarm whose sound it is. */
typealias AlarmListener = (String) -> Unit

/** A tapped alarm row hands on its own sound. */
fun AlarmListener.onAlarmSelected(alarm: Alarm) = invoke(alarm.sound.orEmpty())
