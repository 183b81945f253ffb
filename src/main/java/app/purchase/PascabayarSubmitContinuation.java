/*
 * Pays a postpaid bill from a coroutine. invokeSuspend reads the base URL from the fragment's app
 * config and builds a transaction API client with the token. It sends the PIN and invoice number
 * to payPascabayarBill and returns the result of ApiClient.execute. create rebuilds an instance
 * with the same captured values for each start, and invoke runs it with Unit as the first resume
 * value.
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

import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

import app.api.TransactionApi;

public final class PascabayarSubmitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePascabayarFragment fragment;
    public final String token;
    public final String pin;
    public final Number invoiceNumber;

    public PascabayarSubmitContinuation(PurchasePascabayarFragment purchasePascabayarFragment, String token, String pin, Number invoiceNumber, Continuation continuation) {
        super(2, continuation);
        this.fragment = purchasePascabayarFragment;
        this.token = token;
        this.pin = pin;
        this.invoiceNumber = invoiceNumber;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PascabayarSubmitContinuation(this.fragment, this.token, this.pin, this.invoiceNumber, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PascabayarSubmitContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so no request is sent.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAppConfig().baseUrl;
        // A null base URL fails this check before any client is built.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        TransactionApi transactionApi = (TransactionApi) ApiClient.create(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pin", this.pin);
        // The invoice goes out as a JSON number, while the PIN is a string; an invoice of 1024 is
        // sent as 1024, not "1024".
        jsonObject.addProperty("invoice", this.invoiceNumber);
        return ApiClient.execute(transactionApi.payPascabayarBill(jsonObject));
    }
}
