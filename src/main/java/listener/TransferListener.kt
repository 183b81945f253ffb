package listener

import id.lanmerio.whitelabel.model.Transfer

/** Who the transfer-choice sheet hands the chosen entry to. */
interface TransferListener {
    fun onTransferSelected(transfer: Transfer)
}
