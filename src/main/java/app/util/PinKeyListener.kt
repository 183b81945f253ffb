package app.util

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/** A PIN box: delete in an empty box goes back to the previous one and clears it. */
class PinKeyListener(private val box: EditText, private val previous: EditText) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isNullOrEmpty()) {
            previous.text = null
            previous.requestFocus()
            return true
        }
        return false
    }
}
