package payment

import id.lanmerio.whitelabel.modelnetwork.Pascabayar

/** Who a picked postpaid product goes to. */
fun interface PascabayarListener {
    fun select(pascabayar: Pascabayar)
}
