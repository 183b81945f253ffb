package factory

import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.Deposit

/** Builds the shown records from the ones that the backend sends. */
object ResponseFactory {
    @JvmStatic
    fun createDeposit(history: DataHistoryDeposit): Deposit = Deposit(
        history.id, history.type, history.amount, history.status, history.payment_method,
        history.checkout_url, history.created_at
    )
}
