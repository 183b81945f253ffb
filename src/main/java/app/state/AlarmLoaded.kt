package app.state

import id.lanmerio.whitelabel.data.entities.Alarm

/** The alarm screen's state once one alarm has been read back. */
data class AlarmLoaded(val alarm: Alarm)
