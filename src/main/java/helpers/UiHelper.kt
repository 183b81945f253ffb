package helpers

import app.AppUtils
import id.lanmerio.whitelabel.modelnetwork.Account

/** The signed-in account from the stored user info, or an empty one when none is stored. */
object UiHelper {
    @JvmStatic
    fun getAccount(): Account = AppUtils.currentAccount() ?: Account()
}
