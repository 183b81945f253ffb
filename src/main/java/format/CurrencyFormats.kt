package format

import util.formatRupiah

/** The amount in rupiah, as util's formatRupiah writes it. */
fun Long.toCurrencyId(prefix: Boolean): String = formatRupiah(prefix)
