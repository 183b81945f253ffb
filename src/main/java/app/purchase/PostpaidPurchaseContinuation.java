/*
 * Asks the server to check a prabayar-postpaid purchase before payment, sending the destination
 * number, nominal and product id through TransactionApi.checkPrabayarPostpaid. It returns the
 * result of ApiClient.execute. invoke makes a fresh instance through create and runs it with Unit.
 * The base URL and the destination text are both read only when the body runs.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

import app.api.TransactionApi;
import app.api.call.ApiClient;

import kotlin.ResultKt;

public final class PostpaidPurchaseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PurchasePrabayarPostpaidFragment fragment;
    public final String token;
    public final TextInputEditText textInputDestination;
    public final String value;
    public final Product product;

    public PostpaidPurchaseContinuation(PurchasePrabayarPostpaidFragment fragment, String token, TextInputEditText textInputDestination, String value, Product product, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = token;
        this.textInputDestination = textInputDestination;
        this.value = value;
        this.product = product;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The text field itself is passed on, not its text, so a copy sees whatever the field
        // holds when it runs.
        return new PostpaidPurchaseContinuation(this.fragment, this.token, this.textInputDestination, this.value, this.product, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostpaidPurchaseContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccount().baseUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        TransactionApi api = (TransactionApi) ApiClient.create(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // String.valueOf turns a null Editable into the four-letter text "null" rather than an
        // empty value.
        jsonObject.addProperty("destination", String.valueOf(this.textInputDestination.getText()));
        jsonObject.addProperty("nominal", this.value);
        Product product = this.product;
        // With no product, Gson stores product_id as JSON null rather than leaving the key out.
        jsonObject.addProperty("product_id", product != null ? product.getProduct_id() : null);
        return ApiClient.execute(api.checkPrabayarPostpaid(jsonObject));
    }
}
