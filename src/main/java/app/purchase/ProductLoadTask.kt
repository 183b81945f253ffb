/*
 * Loads products for a request body into the view model's LiveData, clearing products and holding
 * loading at true while the request runs. A result with exactly one product also sets product, and
 * a null data list leaves products empty. Failures reset loading and are passed to the account
 * error handler.
 */
package app.purchase

import app.account.AccountViewModel
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponseProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseViewModel.ProductLoadTask(accountViewModel: AccountViewModel, body: JsonObject) {
    try {
        // setValue requires the main thread, so this must be called from a main-thread coroutine;
        // withContext returns here afterwards.
        loading.setValue(true)
        products.setValue(ArrayList())
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) { ProductFetchRequest(accountViewModel, authorization, body) }
        val response = Gson().fromJson(result.body().toString(), ResponseProduct::class.java)
        if (response.data != null) {
            // Only a list of size 1 selects a product; a list of size 2 or more leaves product
            // unchanged.
            if (response.data.isNotEmpty() && response.data.size == 1) {
                val product = response.data[0]
                this@ProductLoadTask.product.setValue(product)
            }
            products.setValue(response.data)
        }
        loading.setValue(false)
    } catch (e: Exception) {
        loading.setValue(false)
        accountViewModel.handleError(ErrorReporter.toJson(e, "POST:/prabayar/product"))
    }
}
