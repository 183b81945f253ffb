package app.base

import android.content.Context
import dialog.AlertDialogFragment

/** The voucher list's message sheet: the outcome sheet under the name that page uses. */
class BaseDialogFragment(context: Context) : AlertDialogFragment(context)
