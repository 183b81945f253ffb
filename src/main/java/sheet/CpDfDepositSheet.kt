package sheet

import android.content.Context
import app.ui.DepositSheet

/** The transfer selector's bank sheet. */
class CpDfDepositSheet(context: Context) : DepositSheet(context)
