/*
 * Issues one blocking GET per downline list, each taking its page number from ReferralViewModel.
 * execute() runs the request on the calling thread.
 */
package downline

import app.account.AccountViewModel
import app.api.ProductApi

/**
 * Asks the session's view model for a ProductApi service built with the given bearer.
 */
private fun api(vm: AccountViewModel, bearer: String) = vm.service(ProductApi::class.java, bearer)

/** GET api/referral/downline?page= */
internal fun fetchDownline(vm: AccountViewModel, bearer: String, referral: ReferralViewModel) =
    api(vm, bearer).getReferral("downline", referral.page).execute()

/** GET api/referral/komisi?page= */
internal fun fetchKomisi(vm: AccountViewModel, bearer: String, referral: ReferralViewModel) =
    api(vm, bearer).getReferral("komisi", referral.komisiPage).execute()

/** GET api/referral/withdrawal?page= */
internal fun fetchWithdrawal(vm: AccountViewModel, bearer: String, referral: ReferralViewModel) =
    api(vm, bearer).getReferral("withdrawal", referral.withdrawalPage).execute()
