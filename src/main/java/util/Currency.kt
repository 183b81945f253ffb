package util

/** The amount in rupiah with dots between thousands, "Rp 10.000" with [prefix], "10.000" without. */
fun Long.formatRupiah(prefix: Boolean): String {
    val digits = Math.abs(this).toString().reversed().chunked(3).joinToString(".").reversed()
    val sign = if (this < 0) "-" else ""
    return sign + (if (prefix) "Rp " else "") + digits
}

/** The digits of a typed or formatted amount, such as "10000" for "Rp 10.000". */
fun String.toPlainNumber(): String = filter { it.isDigit() }

/** The transfer pages' name for [formatRupiah]; with [addSpace] it carries the "Rp " prefix. */
fun Long.toCurrencyFormat(addSpace: Boolean): String = formatRupiah(addSpace)
