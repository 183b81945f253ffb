/*
 * Second splash step: loads customer-service data and opens the care center. The request goes
 * through customerServiceRequest on the IO dispatcher. On status true, the full response JSON is
 * cached under "customerService" in the private "application" preferences. The view model then
 * opens the fragment's careCenterRoute. On any other reply or exception, an error tagged with the
 * care-center request is shown and navigation moves to the settingRadio error destination.
 */
package app.splash

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.aboard.SplashScreenFragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun customerServiceLoadCoroutine(splashScreenFragment: SplashScreenFragment) {
    try {
        val response = withContext(Dispatchers.IO) {
            customerServiceRequest(splashScreenFragment)
        }
        val responseBody = response.body() as? JsonObject
        if (responseBody is JsonObject && responseBody.get("status")?.asBoolean == true) {
            val applicationSharedPreference = splashScreenFragment.requireContext()
                .getSharedPreferences("application", Context.MODE_PRIVATE)
            val applicationSharedPreferenceEdit = applicationSharedPreference.edit()
            applicationSharedPreferenceEdit.putString("customerService", responseBody.toString())
            // commit blocks until the write finishes, so the data is saved before the care center
            // is opened.
            applicationSharedPreferenceEdit.commit()
            splashScreenFragment.viewModel().openCareCenter(
                splashScreenFragment.careCenterRoute()
            )
            return
        }
        // Unlike the asset step, the default is empty, so a failure with no message reports an
        // empty text.
        var customerServiceError = ""
        // Only a non-empty message from the body replaces the empty default.
        if (responseBody?.get("message")?.asString?.isNotEmpty() == true) {
            customerServiceError = responseBody.get("message")?.asString.toString()
        }
        // A failed HTTP call takes its message from the error body
        if (!response.raw().isSuccessful) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            // An error body without a message keeps whatever text the response body supplied.
            errorBody?.message?.let { customerServiceError = it }
        }
        splashScreenFragment.viewModel().showError(
            ErrorReporter.message(customerServiceError, "get:/care-center")
        )
        NavHostFragment.findNavController(splashScreenFragment)
            .navigate(R.id.action_splashScreenFragment_to_settingRadioFragmentError)
    } catch (exception: Exception) {
        // An exception from the request, the JSON parsing or the preferences access is reported
        // here, and the error destination is opened as on a failed reply.
        splashScreenFragment.viewModel().showError(ErrorReporter.exception(exception, "get:/care-center"))
        NavHostFragment.findNavController(splashScreenFragment)
            .navigate(R.id.action_splashScreenFragment_to_settingRadioFragmentError)
    }
}
