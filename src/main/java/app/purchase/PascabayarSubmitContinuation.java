package app.purchase;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

import app.api.TransactionApi;
import app.network.ApiClientFactory;

/**
 * Suspend block that pays a pascabayar bill with PIN and invoice. The base URL is read when the
 * block runs.
 */
public final class PascabayarSubmitContinuation extends S5.g implements Y5.p_2 {
    public final PurchasePascabayarFragment fragment;
    public final String token;
    public final String pin;
    public final Number invoiceNumber;

    public PascabayarSubmitContinuation(PurchasePascabayarFragment purchasePascabayarFragment, String token, String pin, Number invoiceNumber, Q5.d_2 continuation) {
        super(continuation);
        this.fragment = purchasePascabayarFragment;
        this.token = token;
        this.pin = pin;
        this.invoiceNumber = invoiceNumber;
    }

    @Override
    public final Q5.d_2 create(Object obj, Q5.d_2 continuation) {
        return new PascabayarSubmitContinuation(this.fragment, this.token, this.pin, this.invoiceNumber, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PascabayarSubmitContinuation) create((i6.x_2) obj, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u2.f0_2.p(obj);
        String baseUrl = this.fragment.getAppConfig().baseUrl;
        Z5.i_2.f("<set-?>", baseUrl);
        TransactionApi transactionApi = (TransactionApi) ApiClientFactory.createService(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pin", this.pin);
        // invoice is added as a JSON number, not a string.
        jsonObject.addProperty("invoice", this.invoiceNumber);
        return transactionApi.payPascabayarBill(jsonObject).c();
    }
}
