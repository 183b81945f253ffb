package app.ui

import id.lanmerio.whitelabel.model.Transfer

/** Who a picked transfer entry goes to. */
fun interface TransferListener {
    fun select(transfer: Transfer)
}
