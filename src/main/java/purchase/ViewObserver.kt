package purchase

import android.view.View
import android.widget.Toast

/** A bill check's outcome on a purchase page (kind 0 postpaid, 1 prepaid-postpaid): a message is shown. */
class ViewObserver(private val view: View, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(status: Any?): Any? {
        if (status is String && status.isNotEmpty()) Toast.makeText(view.context, status, Toast.LENGTH_SHORT).show()
        return Unit
    }
}
