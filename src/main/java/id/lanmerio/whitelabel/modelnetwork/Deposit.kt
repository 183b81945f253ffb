package id.lanmerio.whitelabel.modelnetwork

/** One deposit as its detail page shows it: the record that api/v2/transaction/deposit/{id} gives. */
typealias Deposit = DataHistoryDeposit
