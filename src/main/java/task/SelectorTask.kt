package task

import android.view.View
import app.ui.handlers.BooleanRef

/**
 * A purchase page's selector panel: kind 3 shows the product card once loading ends; kind 10 shows
 * the selector once a price is known, unless the keyboard is up.
 */
class SelectorTask(private val first: View?, private val second: Any?, private val fragment: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 3) {
            first?.visibility = if (value == false) View.VISIBLE else View.GONE
        } else {
            val keyboardUp = (second as BooleanRef?)?.element == true
            first?.visibility = if (value != null && !keyboardUp) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
