package format

import util.formatRupiah

/** The amount in rupiah, as util's formatRupiah writes it; a null amount as zero. */
object CurrencyUtils {
    @JvmStatic
    fun formatCurrency(value: Long?, prefix: Boolean): String = (value ?: 0L).formatRupiah(prefix)
}
