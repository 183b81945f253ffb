package app.format

import format.CurrencyUtils

/** The amount rows' label: a whole rupiah amount written as currency. */
object Durations {
    @JvmStatic
    fun format(amount: Long, withSymbol: Boolean): String = CurrencyUtils.formatCurrency(amount, withSymbol)
}
