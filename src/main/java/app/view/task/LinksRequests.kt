package app.view.task

import app.api.ProductApi
import app.api.call.ApiClient
import base.BaseFragment

private fun api(fragment: BaseFragment): ProductApi {
    val session = fragment.viewModel()
    return ApiClient.create(session.baseUrl, session.authorization(), true, ProductApi::class.java, "create(...)")
}

/** GET api/setting: the application's description and contacts. */
internal fun fetchAboutApp(fragment: BaseFragment) = api(fragment).settings().execute()

/** GET api/care-center: the customer service channels. */
internal fun fetchContactCenter(fragment: BaseFragment) = api(fragment).careCenter().execute()

/** GET api/report-categories: what a report may be about. */
internal fun fetchReportCategories(fragment: BaseFragment, authorization: String) =
    ApiClient.create(fragment.viewModel().baseUrl, authorization, true, ProductApi::class.java, "create(...)")
        .reportCategories().execute()
