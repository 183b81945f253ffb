package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.ProgressBar

/** The prayer screen's loading dialog, shown while the schedule loads. */
class DialogUtils(context: Context) {
    @JvmField val dialog: AlertDialog = AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(false).create()

    fun show() = dialog.show()

    fun hideLoading() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
