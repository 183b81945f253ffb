package model

/** An amount that leaves the balance, as the transfer page counts it down. */
open class BalanceUpdate(@JvmField val amount: String)
