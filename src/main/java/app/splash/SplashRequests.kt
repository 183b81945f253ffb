package app.splash

import app.api.ProductApi
import app.api.call.ApiClient
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.aboard.SplashScreenFragment
import retrofit2.Response

/** GET api/v2/asset: the application config. */
internal fun assetRequest(fragment: SplashScreenFragment): Response<JsonObject> =
    ApiClient.create(fragment.viewModel().baseUrl, null, true, ProductApi::class.java, "create(...)")
        .assets().execute()

/** GET api/care-center: the customer service contacts. */
internal fun customerServiceRequest(fragment: SplashScreenFragment): Response<JsonObject> =
    ApiClient.create(fragment.viewModel().baseUrl, null, true, ProductApi::class.java, "create(...)")
        .careCenter().execute()
