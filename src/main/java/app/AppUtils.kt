/*
 * Static helpers for the purchase pages, each handing off to another utility. The stored account
 * is parsed from the JSON in userInfo, and amounts are formatted as rupiah. Colors are resolved
 * through ContextCompat, and picker dialogs are built with one or two buttons through
 * DialogFactory.
 */
package app

import dialog.DialogFactory.oneButton
import dialog.DialogFactory.twoButtons
import dialog.PickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.Account
import util.formatRupiah

/** The purchase pages' helpers. */
object AppUtils {
    /** The signed-in account as last stored, kept when the session's user info changes. */
    @JvmField var userInfo: String? = null

    /**
     * Parses again on every call, so a new userInfo shows at once. Returns null when nothing is
     * stored, and malformed JSON makes Gson throw.
     */
    @JvmStatic
    fun currentAccount(): Account? = userInfo?.let { Gson().fromJson(it, Account::class.java) }

    @JvmStatic
    @JvmOverloads
    fun formatCurrency(value: Long, prefix: Boolean = true): String = value.formatRupiah(prefix)

    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun startAnimation(view: LottieAnimationView) = utils.AppUtils.playAnimation(view)

    @JvmStatic
    fun createPickerDialog(context: Context, title: String, message: String, icon: Drawable?, positive: String, callback: (Boolean) -> Any?): PickerDialog =
        PickerDialog(context).oneButton(title, message, icon, positive, callback)

    @JvmStatic
    fun createPremiumPickerDialog(
        context: Context, title: String, message: String, icon: Drawable?, positive: String, negative: String, callback: (Boolean) -> Any?,
    ): PickerDialog = PickerDialog(context).twoButtons(title, message, icon, positive, negative, callback)
}
