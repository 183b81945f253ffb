package id.lanmerio.whitelabel.model

/** A transfer menu entry: its destination in TransferActivity, icon, title, and whether its add-on is on. */
data class Transfer(val nevigation: Int, val icon: Int, val title: String, val active: Boolean)
