package deposit

import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment

/** Loads the deposit [paramId] of [paramType] into [fragment]'s detail page. */
class DepositDetailFetcher(
    private val fragment: DepositDetailFragment,
    private val paramId: Number,
    private val paramType: String,
) {
    suspend fun fetch() = fragment.fetchDepositDetail(paramId, paramType)
}
