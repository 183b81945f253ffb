package listener

import select.SelectListener

/** The transfer selector's listener for a chosen bank. */
interface TransferItemClickListener : SelectListener
