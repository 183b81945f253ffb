package app.dialog

import android.content.Context
import dialog.AlertDialogFragment

/** The loading sheet of the purchase pages: an AlertDialogFragment, which later shows the outcome. */
class LoadingDialogFragment(context: Context) : AlertDialogFragment(context)
