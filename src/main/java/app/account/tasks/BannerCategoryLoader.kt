/*
 * Fetches banners, then prabayar categories, then pascabayar categories one after another with a
 * single authorization value. Each body is parsed with Gson and its data is handed to
 * HomeViewModel before the next request starts. The first exception skips every remaining step and
 * is reported through the session.
 */
package app.account.tasks

import app.account.AccountViewModel
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ResponseBanner
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayarCategory
import id.lanmerio.whitelabel.modelnetwork.ResponsePrabayarCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class BannerCategoryLoader(
    private val viewModel: HomeViewModel,
    private val session: AccountViewModel,
) {
    suspend fun load() {
        // Reassigned before each request so the catch names the step that failed; a parse error on
        // the second body is reported as "get:/prabayar/category".
        var endpoint = "get:/banner"
        try {
            val authorization = session.authorization()

            val bannerResponse = withContext(Dispatchers.IO) { fetchBanners(session, authorization) }
            val dataBanner = Gson().fromJson(bannerResponse.body.toString(), ResponseBanner::class.java).data
            // Set before the category requests, so banners stay posted even if a later step
            // throws.
            viewModel.banners.value = dataBanner

            endpoint = "get:/prabayar/category"
            val prabayarResponse = withContext(Dispatchers.IO) { fetchPrabayarCategories(session, authorization) }
            val dataPrabayar = Gson().fromJson(prabayarResponse.body.toString(), ResponsePrabayarCategory::class.java).data
            viewModel.setPrabayarCategories(dataPrabayar)

            endpoint = "get:/pascabayar/category"
            val pascabayarResponse = withContext(Dispatchers.IO) { fetchPascabayarCategories(session, authorization) }
            val dataPascabayar = Gson().fromJson(pascabayarResponse.body.toString(), ResponsePascabayarCategory::class.java).data
            viewModel.setPascabayarCategories(dataPascabayar)
        } catch (e: Exception) {
            session.postError(ErrorReporter.report(e, endpoint))
        }
    }
}
