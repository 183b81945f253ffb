/*
 * Loads postpaid products: it clears the current items, posts the request on the IO dispatcher,
 * parses the body as ResponsePascabayar and publishes the list through pascabayars. There is no
 * status check; a null data field throws at the !! and lands in the catch, which clears loading
 * and reports the error.
 */
package app.purchase

import app.account.AccountViewModel
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPascabayarProducts(viewModel: PurchaseViewModel, session: AccountViewModel, request: JsonObject) {
    try {
        viewModel.loading.setValue(true)
        val bearer = session.authorization()
        // Emptying the list first keeps stale products off screen while the request runs or if it
        // fails.
        viewModel.setItems(session,ArrayList())
        val todoCall = withContext(Dispatchers.IO) { requestPascabayarProducts(session,bearer, request) }
        val response = Gson().fromJson(todoCall.body().toString(), ResponsePascabayar::class.java)
        // Unlike the operator fetch, two or more results leave the previous selectedPascabayar
        // untouched.
        if(response.data!!.isNotEmpty() && response.data!!.size == 1) {
            val mObject = response.data!![0]
            viewModel.selectedPascabayar.setValue(mObject)
        }
        viewModel.pascabayars.setValue(response.data!!)
        viewModel.loading.setValue(false)
    } catch (e: Exception) {
        viewModel.loading.setValue(false)
        session.showError(ErrorReporter.build(e,"POST:/pascabayar/product"))
    }
}
