package app.purchase;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;

import app.api.TransactionApi;
import app.network.ApiClientFactory;

/**
 * Suspend block that posts an omni order with invoice, PIN and selling price. create builds a new
 * block carrying the same captured values for each run.
 */
public final class InvoiceSubmitContinuation extends S5.g implements Y5.p_2 {
    public final PurchaseOmniFragment fragment;
    public final String token;
    public final String invoice;
    public final String pin;
    public final String priceSelling;

    public InvoiceSubmitContinuation(PurchaseOmniFragment purchaseOmniFragment, String token, String invoice, String pin, String priceSelling, Q5.d_2 continuation) {
        super(continuation);
        this.fragment = purchaseOmniFragment;
        this.token = token;
        this.invoice = invoice;
        this.pin = pin;
        this.priceSelling = priceSelling;
    }

    @Override
    public final Q5.d_2 create(Object obj, Q5.d_2 continuation) {
        return new InvoiceSubmitContinuation(this.fragment, this.token, this.invoice, this.pin, this.priceSelling, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvoiceSubmitContinuation) create((i6.x_2) obj, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u2.f0_2.p(obj);
        // The base URL is read from the fragment's config when the block runs, not when it is
        // built.
        String baseUrl = this.fragment.getAppConfig().baseUrl;
        Z5.i_2.f("<set-?>", baseUrl);
        TransactionApi transactionApi = (TransactionApi) ApiClientFactory.createService(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invoice", this.invoice);
        jsonObject.addProperty("pin", this.pin);
        // price_selling is sent as a JSON string. The pascabayar payment sends its invoice as a
        // number.
        jsonObject.addProperty("price_selling", this.priceSelling);
        return transactionApi.orderOmni(jsonObject).c();
    }
}
