/*
 * Each run creates a new TransactionApi client and one request body, so nothing is kept between
 * runs. invoke builds a fresh instance through create and runs it at once with Unit as its resume
 * value. The base URL is read from the fragment's account when the body runs, not when the object
 * is built.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

import app.api.TransactionApi;
import app.api.call.ApiClient;

import kotlin.ResultKt;

/**
 * A coroutine body that pays an invoice. It posts invoice, pin and price_selling to the prabayar-postpaid order,
 * using the account's base URL and the token given.
 */
public final class PostpaidInvoicePayContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PurchasePrabayarPostpaidFragment fragment;
    public final String token;
    public final String invoice;
    public final String pin;
    public final String price;

    public PostpaidInvoicePayContinuation(PurchasePrabayarPostpaidFragment fragment, String token, String invoice, String pin, String price, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = token;
        this.invoice = invoice;
        this.pin = pin;
        this.price = price;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Captured fields pass to the copy unchanged; only the continuation is new.
        return new PostpaidInvoicePayContinuation(this.fragment, this.token, this.invoice, this.pin, this.price, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostpaidInvoicePayContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccount().baseUrl;
        // Throws if the account has no base URL, so no client is created.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        TransactionApi api = (TransactionApi) ApiClient.create(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invoice", this.invoice);
        jsonObject.addProperty("pin", this.pin);
        // The price goes out as a JSON string, exactly as given, not as a number.
        jsonObject.addProperty("price_selling", this.price);
        return ApiClient.execute(api.orderPrabayarPostpaid(jsonObject));
    }
}
