package app.webview

import app.purchase.DismissDelayTask
import app.purchase.OmniInquiryTask
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewFeaturesFragment
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment

/** A feature page has loaded: its refresh spinner stops a second later. */
internal suspend fun WebViewFeaturesFragment.onPageLoaded() = SwipeRefreshStopper(this).run()

/** The purchase page has loaded: its loading sheet closes shortly after. */
internal suspend fun PurchaseOmniFragment.onPageLoaded() = DismissDelayTask()

/** The purchase page finished an order: its invoice's details are fetched and shown. */
internal suspend fun PurchaseOmniFragment.checkTransaction(transactionId: String) = OmniInquiryTask(transactionId)
