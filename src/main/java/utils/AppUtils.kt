package utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.airbnb.lottie.LottieAnimationView

object AppUtils {

    /** The device's Android id, sent with sign-in as the device id. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun playAnimation(view: LottieAnimationView) {
        view.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
        view.playAnimation()
    }
}
