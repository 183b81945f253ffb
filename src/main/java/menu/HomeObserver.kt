package menu

import androidx.lifecycle.Observer

/** Hands each value to [callback]; [kind] tells the observed data apart. */
class HomeObserver(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
