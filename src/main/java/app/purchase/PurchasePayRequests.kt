package app.purchase

import app.api.TransactionApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment

/**
 * POST api/prabayar/order: the product for the destination, paid with the PIN; vouchers go as
 * their reference and comma-separated codes.
 */
internal fun PurchasePrabayarFragment.payRequest(destination: String, pin: String, couponReference: String, couponCode: String, product: Product?) =
    accountViewModel.service(TransactionApi::class.java).orderPrabayar(JsonObject().apply {
        addProperty("destination", destination)
        addProperty("product_id", product?.product_id)
        addProperty("pin", pin)
        addProperty("coupon_reference", couponReference)
        addProperty("coupon_code", couponCode)
    }).execute()

/** POST api/prabayar/order of one voucher of a batch: its serial number goes as the coupon code. */
internal fun PurchasePrabayarFragment.voucherRequest(token: String, voucher: Voucher, destination: String, pin: String, product: Product?) =
    accountViewModel.service(TransactionApi::class.java, token).orderPrabayar(JsonObject().apply {
        addProperty("destination", destination)
        addProperty("product_id", product?.product_id)
        addProperty("pin", pin)
        addProperty("coupon_code", voucher.serial_number)
    }).execute()

/** POST of a postpaid invoice's payment with the PIN, at the invoice's price. */
internal fun postpaidInvoicePay(fragment: PurchasePrabayarPostpaidFragment, token: String, invoice: String, price: String, pin: String) =
    PostpaidInvoicePayContinuation(fragment, token, invoice, pin, price, null).invokeSuspend(Unit) as retrofit2.Response<*>

/** POST api/prabayar/inquiry-pln: the electricity customer behind [number]. */
internal fun PurchasePrabayarFragment.inquiryRequest(number: String) =
    accountViewModel.service(app.api.ProductApi::class.java).inquiryPln(JsonObject().apply {
        addProperty("customer_number", number)
    }).execute()

/** POST api/prabayar-postpaid/check: the bill of the number for the product at the amount. */
internal fun requestPostpaidInquiry(fragment: PurchasePrabayarPostpaidFragment, number: String, input: com.google.android.material.textfield.TextInputEditText, amount: String, product: Product) =
    PostpaidPurchaseContinuation(fragment, fragment.accountViewModel.authorization(), input, amount, product, null).invokeSuspend(Unit) as retrofit2.Response<*>
