package id.lanmerio.whitelabel.modelnetwork

/** The "action" of a push notification: the screen type and the id of its item. */
data class FCMNotif(val id: Int = 0, val type: String? = null, val title: String? = null, val body: String? = null)
