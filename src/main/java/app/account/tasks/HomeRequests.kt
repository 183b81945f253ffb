/*
 * Runs the home's information, banner and category requests synchronously on the calling thread.
 * Each goes through a ProductApi client that the session builds with the given bearer header, and
 * only the reply body is kept.
 */
package app.account.tasks

import app.account.AccountViewModel
import app.api.ProductApi
import com.google.gson.JsonObject

/** A reply's body; null when the status is not 2xx. */
class HomeResponse(val body: JsonObject?)

private fun api(vm: AccountViewModel, bearer: String) = vm.service(ProductApi::class.java, bearer)

/**
 * execute() blocks, so callers must run this off the main thread. A non-2xx reply gives a null
 * body, and a network failure throws.
 */
private fun retrofit2.Call<JsonObject>.fetch() = HomeResponse(execute().body())

/** GET api/info?page= */
internal fun fetchInfo(vm: AccountViewModel, bearer: String, home: HomeViewModel) = api(vm, bearer).getInfoPage(home.informationPage).fetch()

/** GET api/banner */
internal fun fetchBanners(vm: AccountViewModel, bearer: String) = api(vm, bearer).banners().fetch()

/** POST api/prabayar/category */
internal fun fetchPrabayarCategories(vm: AccountViewModel, bearer: String) = api(vm, bearer).prabayarCategories().fetch()

/** POST api/pascabayar/category */
internal fun fetchPascabayarCategories(vm: AccountViewModel, bearer: String) = api(vm, bearer).pascabayarCategories().fetch()
