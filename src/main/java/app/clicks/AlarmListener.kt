package app.clicks

/** What the prayer screen does with a sound label: reschedules the alarm whose sound it is. */
typealias AlarmListener = (String) -> Unit
