/*
 * Checks an omni bill by payment code from a coroutine. The base URL is passed in directly instead
 * of being read from a fragment, so the instance holds no reference to a view. invokeSuspend
 * builds the transaction API client from that URL and the token. It then sends only the payment
 * code, in a JSON object, to checkOmniBill and returns the ApiClient.execute result.
 */
package app.purchase;

import app.api.call.ApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.TransactionApi;

public final class PaymentCodeSubmitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String baseUrl;
    public final String token;
    public final String paymentCode;

    public PaymentCodeSubmitContinuation(String baseUrl, String token, String paymentCode, Continuation continuation) {
        super(2, continuation);
        this.baseUrl = baseUrl;
        this.token = token;
        this.paymentCode = paymentCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentCodeSubmitContinuation(this.baseUrl, this.token, this.paymentCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentCodeSubmitContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in as the resume value is rethrown before any work.
        ResultKt.throwOnFailure(obj);
        String url = this.baseUrl;
        // A null base URL throws here, before any request.
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        TransactionApi transactionApi = (TransactionApi) ApiClient.create(url, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("payment_code", this.paymentCode);
        return ApiClient.execute(transactionApi.checkOmniBill(jsonObject));
    }
}
