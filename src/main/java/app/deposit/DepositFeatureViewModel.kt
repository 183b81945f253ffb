package app.deposit

import deposit.DepositViewModel

/** The deposit form's state, as DepositViewModel keeps it. */
class DepositFeatureViewModel : DepositViewModel()
