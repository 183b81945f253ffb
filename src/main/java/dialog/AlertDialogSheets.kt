package dialog

/** Shows an outcome on this sheet, as AlertDialogFragment.showStatus does. */
fun AlertDialogFragment.showStatus(title: String, message: String, type: String) =
    AlertDialogFragment.showStatus(this, title, message, type)
