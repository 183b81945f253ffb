package app.purchase;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

import app.api.TransactionApi;
import app.api.call.ApiClient;

import u2.f0_2;

/**
 * A coroutine body that pays an invoice. It posts invoice, pin and price_selling to payInvoice,
 * using the account's base URL and the token given.
 */
public final class PostpaidInvoicePayContinuation extends S5.g implements Y5.p_2 {

    public final PurchasePrabayarPostpaidFragment fragment;
    public final String token;
    public final String invoice;
    public final String pin;
    public final String price;

    public PostpaidInvoicePayContinuation(PurchasePrabayarPostpaidFragment fragment, String token, String invoice, String pin, String price, Q5.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.token = token;
        this.invoice = invoice;
        this.pin = pin;
        this.price = price;
    }

    @Override
    public final Q5.d_2 create(Object obj, Q5.d_2 continuation) {
        // Each start gets a fresh instance carrying the same captured request data.
        return new PostpaidInvoicePayContinuation(this.fragment, this.token, this.invoice, this.pin, this.price, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostpaidInvoicePayContinuation) create((i6.x_2) obj, (Q5.d_2) obj2)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        String baseUrl = this.fragment.getAccount().baseUrl;
        Z5.i_2.f("<set-?>", baseUrl);
        TransactionApi api = (TransactionApi) ApiClient.create(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invoice", this.invoice);
        jsonObject.addProperty("pin", this.pin);
        // The price is sent as the string passed in and is never parsed or validated here.
        jsonObject.addProperty("price_selling", this.price);
        return api.payInvoice(jsonObject).c();
    }
}
