package sheet

import android.view.View
import android.widget.EditText
import id.lanmerio.whitelabel.R

/** The bill sheet's buttons: kind 0 closes it, kind 1 pays with the PIN typed on it. */
class SheetClickListener(private val sheet: LoadingSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            sheet.dismiss()
            return
        }
        val pin = sheet.dialog.findViewById<EditText>(R.id.et_inquiry_pin)?.text?.toString().orEmpty()
        (sheet.listener as? OnItemClickListener)?.onItemClick(pin)
    }
}
