package factory

import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.Deposit

/** Builds the shown records from the ones that the backend sends. */
object ResponseFactory {
    /** A deposit's record is shown as it comes. */
    @JvmStatic
    fun createDeposit(history: DataHistoryDeposit): Deposit = history
}
