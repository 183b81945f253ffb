package dialog

/** The outcome sheet as Kotlin callers name its arguments: the type is the status. */
fun AlertDialogFragment.showAlert(title: String, message: String, status: String) =
    AlertDialogFragment.showAlert(this, title, message, status)
