package utils

import android.view.View

/** A dialog's button: hands its [index] (0 the cancel button, 1 the confirm button) to [task]. */
class DialogClickListener(private val task: (Int) -> Any?, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        task(index)
    }
}
