/*
 * Posts an omni order from a coroutine. invokeSuspend builds a transaction API client from the
 * app's configured base URL and the auth token. It then sends the invoice, PIN and selling price
 * in one JSON object and returns whatever ApiClient.execute yields for the orderOmni call. create
 * copies the captured values into a fresh instance for each start, and invoke starts that instance
 * with Unit as its resume value.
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

import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;

import app.api.TransactionApi;

public final class InvoiceSubmitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseOmniFragment fragment;
    public final String token;
    public final String invoice;
    public final String pin;
    public final String priceSelling;

    public InvoiceSubmitContinuation(PurchaseOmniFragment purchaseOmniFragment, String token, String invoice, String pin, String priceSelling, Continuation continuation) {
        super(2, continuation);
        this.fragment = purchaseOmniFragment;
        this.token = token;
        this.invoice = invoice;
        this.pin = pin;
        this.priceSelling = priceSelling;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the captured values and the new continuation carry
        // over.
        return new InvoiceSubmitContinuation(this.fragment, this.token, this.invoice, this.pin, this.priceSelling, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvoiceSubmitContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any request is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAppConfig().baseUrl;
        // A null base URL throws here, before a client is created.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        TransactionApi transactionApi = (TransactionApi) ApiClient.create(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invoice", this.invoice);
        jsonObject.addProperty("pin", this.pin);
        // All three values go out as JSON strings, and Gson stores any null value as JSON null.
        jsonObject.addProperty("price_selling", this.priceSelling);
        return ApiClient.execute(transactionApi.orderOmni(jsonObject));
    }
}
