package mapper

import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import util.formatRupiah

/** A deposit's rows on its detail page. */
class DepositRows(@JvmField val data: ArrayList<Detail>)

object DepositResponseMapper {
    /** Amount, method, status and date, in that order; the amount can be copied. */
    @JvmStatic
    fun map(deposit: DataHistoryDeposit): DepositRows = DepositRows(
        arrayListOf(
            Detail("Nominal", (deposit.amount ?: 0L).formatRupiah(true), copied = true, isBold = true),
            Detail("Metode Pembayaran", deposit.payment_method ?: "-", copied = false),
            Detail("Status", deposit.status ?: "-", copied = false),
            Detail("Tanggal", deposit.created_at ?: "-", copied = false),
        )
    )
}
