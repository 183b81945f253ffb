package app.view.task

import app.api.ProductApi
import base.BaseFragment

private fun api(fragment: BaseFragment) = fragment.viewModel().service(ProductApi::class.java)

/** GET api/setting: the application's description and contacts. */
internal fun fetchAboutApp(fragment: BaseFragment) = api(fragment).settings().execute()

/** GET api/care-center: the customer service channels. */
internal fun fetchContactCenter(fragment: BaseFragment) = api(fragment).careCenter().execute()

/** GET api/report-categories: what a report may be about. */
internal fun fetchReportCategories(fragment: BaseFragment, authorization: String) =
    fragment.viewModel().service(ProductApi::class.java, authorization).reportCategories().execute()
