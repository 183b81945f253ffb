package util

/** Amounts as the member transfer page reads and shows them. */
object CurrencyFormatter {
    /** The digits of a shown amount, "0" when it has none. */
    @JvmStatic
    fun clean(text: String?): String = text.orEmpty().toPlainNumber().ifEmpty { "0" }

    @JvmStatic
    fun format(amount: Long?, prefix: Boolean): String = (amount ?: 0L).formatRupiah(prefix)
}
