package app.purchase;

import com.google.gson.JsonObject;

import app.api.TransactionApi;
import app.network.ApiClientFactory;

/**
 * Suspend block that checks an omni bill by payment code. Unlike the invoice and pascabayar
 * blocks, the base URL is fixed when this block is built.
 */
public final class PaymentCodeSubmitContinuation extends S5.g implements Y5.p_2 {
    public final String baseUrl;
    public final String token;
    public final String paymentCode;

    public PaymentCodeSubmitContinuation(String baseUrl, String token, String paymentCode, Q5.d_2 continuation) {
        super(continuation);
        this.baseUrl = baseUrl;
        this.token = token;
        this.paymentCode = paymentCode;
    }

    @Override
    public final Q5.d_2 create(Object obj, Q5.d_2 continuation) {
        return new PaymentCodeSubmitContinuation(this.baseUrl, this.token, this.paymentCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentCodeSubmitContinuation) create((i6.x_2) obj, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u2.f0_2.p(obj);
        String url = this.baseUrl;
        Z5.i_2.f("<set-?>", url);
        TransactionApi transactionApi = (TransactionApi) ApiClientFactory.createService(url, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // The body holds only payment_code. The token is passed to createService, not to the JSON.
        jsonObject.addProperty("payment_code", this.paymentCode);
        return transactionApi.checkOmniBill(jsonObject).c();
    }
}
