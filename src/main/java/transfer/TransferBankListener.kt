package transfer

import listener.TransferItemClickListener

/** Carries a chosen bank to [fragment]: the selector for the sheet, the page for the selector. */
open class TransferBankListener(@JvmField val fragment: Any) : TransferItemClickListener
