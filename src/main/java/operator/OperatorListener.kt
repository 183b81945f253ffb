package operator

import id.lanmerio.whitelabel.modelnetwork.Operator

/** Who a picked operator goes to. */
fun interface OperatorListener {
    fun select(operator: Operator)
}
