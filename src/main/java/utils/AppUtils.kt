package utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.airbnb.lottie.LottieAnimationView
import util.formatRupiah

object AppUtils : common.AppHolder() {

    /** The app's input font. */
    @JvmStatic
    fun getTypeface(context: Context): android.graphics.Typeface? = ui.AppFonts.typeface(context)

    /** The device's Android id, sent with sign-in as the device id. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The amount in rupiah, as util's formatRupiah writes it. */
    @JvmStatic
    @JvmOverloads
    fun formatCurrency(value: Long, prefix: Boolean = true): String = value.formatRupiah(prefix)

    @JvmStatic
    fun playAnimation(view: LottieAnimationView) {
        view.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
        view.playAnimation()
    }
}
