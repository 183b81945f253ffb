package request

import model.BalanceUpdate

/**
 * A confirmed transfer: to a member's phone number, or to a bank account ([bankCode]) in the
 * holder's [name]; the PIN approves it.
 */
class TransferRequest(
    @JvmField val destination: String,
    @JvmField val name: String,
    amount: String,
    @JvmField val pin: String,
    @JvmField val bankCode: String? = null,
) : BalanceUpdate(amount)
