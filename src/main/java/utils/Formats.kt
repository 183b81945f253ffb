package utils

import util.formatRupiah

/** The amount in rupiah, as util's formatRupiah writes it. */
fun formatCurrency(value: Long, prefix: Boolean): String = value.formatRupiah(prefix)
