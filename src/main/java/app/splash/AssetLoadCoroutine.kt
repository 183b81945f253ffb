/*
 * First splash step: fetches the app assets and caches them before moving on. The request goes
 * through assetRequest on the IO dispatcher. On status true, the whole response JSON is stored as
 * a string under "assets" in the private "application" preferences. Then
 * customerServiceLoadCoroutine runs as the next step. Any failure reports an error and navigates
 * to the settingRadio error destination, so the two steps run strictly in sequence.
 */
package app.splash

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.aboard.SplashScreenFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun assetLoadCoroutine(splashScreenFragment: SplashScreenFragment) {
    try {
        val response = withContext(Dispatchers.IO) {
            assetRequest(splashScreenFragment)
        }
        val responseBody = response.body() as? JsonObject
        if (responseBody is JsonObject && responseBody.get("status")?.asBoolean == true) {
            val applicationSharedPreference = splashScreenFragment.requireContext()
                .getSharedPreferences("application", Context.MODE_PRIVATE)
            val applicationSharedPreferenceEdit = applicationSharedPreference.edit()
            applicationSharedPreferenceEdit.putString("assets", responseBody.toString())
            // commit writes synchronously, so the cache is stored before the next step is
            // launched.
            applicationSharedPreferenceEdit.commit()
            // Assets are cached; continue with the customer-service data
            splashScreenFragment.lifecycleScope.launch {
                customerServiceLoadCoroutine(splashScreenFragment)
            }
            return
        }
        // The text falls back to "Error" when the body has no message.
        var assetError = responseBody?.get("message")?.asString ?: "Error"
        // A failed HTTP call takes its message from the error body
        if (!response.raw().isSuccessful) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            // The fallback is replaced only when the error body parses and carries a message.
            errorBody?.message?.let { assetError = it }
        }
        splashScreenFragment.viewModel().showError(ErrorReporter.message(assetError, "get:/asset"))
        NavHostFragment.findNavController(splashScreenFragment)
            .navigate(R.id.action_splashScreenFragment_to_settingRadioFragmentError)
    } catch (exception: Exception) {
        splashScreenFragment.viewModel().showError(ErrorReporter.exception(exception, "get:/asset"))
        NavHostFragment.findNavController(splashScreenFragment)
            .navigate(R.id.action_splashScreenFragment_to_settingRadioFragmentError)
    }
}
