package base

import dialog.AlertDialogFragment

/** The account pages' outcome messages, on the loading sheet. */
object DialogHelper {
    @JvmStatic
    fun showMessage(sheet: AlertDialogFragment, title: String, message: String, type: String) =
        AlertDialogFragment.showMessage(sheet, title, message, type)
}
