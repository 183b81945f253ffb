package items

import transfer.TransferBankListener

/** The bank-transfer page's listener on its selector (kind 6): a chosen bank is stored in the page. */
class ItemClickListener(@JvmField val kind: Int, fragment: Any) : TransferBankListener(fragment)
