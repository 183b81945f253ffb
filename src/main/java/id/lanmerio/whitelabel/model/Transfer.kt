package id.lanmerio.whitelabel.model

/** A transfer menu entry: its destination, icon, title, and whether its add-on is on. */
data class Transfer(val id: Int, val icon: Int, val title: String, val enabled: Boolean)
