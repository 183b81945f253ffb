/*
 * Blocking product calls. Each one builds the product API service for the given bearer and runs
 * its request on the calling thread, returning the raw response.
 */
package app.purchase

import app.account.AccountViewModel
import app.api.ProductApi
import com.google.gson.JsonObject

/**
 * Builds a fresh service on every call, with the session's service factory and the bearer.
 */
private fun api(vm: AccountViewModel, bearer: String) = vm.service(ProductApi::class.java, bearer)

/** POST api/prabayar/operator */
internal fun postOperatorRequest(vm: AccountViewModel, bearer: String, body: JsonObject) =
    api(vm, bearer).prabayarOperator(body).execute()

/** POST api/prabayar/product */
internal fun ProductFetchRequest(vm: AccountViewModel, bearer: String, body: JsonObject) =
    api(vm, bearer).prabayarProducts(body).execute()

/** POST api/pascabayar/product */
internal fun requestPascabayarProducts(vm: AccountViewModel, bearer: String, body: JsonObject) =
    api(vm, bearer).pascabayarProducts(body).execute()
