package actions

import androidx.lifecycle.Observer

/** Hands each value to [callback]; [kind] tells the observed data apart. */
class DepositObserver(private val callback: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
