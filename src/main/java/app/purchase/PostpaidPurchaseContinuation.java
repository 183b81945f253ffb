package app.purchase;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

import app.api.TransactionApi;
import app.api.call.ApiClient;

import u2.f0_2;

/**
 * A coroutine body that posts a postpaid purchase with destination, nominal and product_id, using
 * the account's base URL and the token given.
 */
public final class PostpaidPurchaseContinuation extends S5.g implements Y5.p_2 {

    public final PurchasePrabayarPostpaidFragment fragment;
    public final String token;
    public final TextInputEditText textInputDestination;
    public final String value;
    public final Product product;

    public PostpaidPurchaseContinuation(PurchasePrabayarPostpaidFragment fragment, String token, TextInputEditText textInputDestination, String value, Product product, Q5.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.token = token;
        this.textInputDestination = textInputDestination;
        this.value = value;
        this.product = product;
    }

    @Override
    public final Q5.d_2 create(Object obj, Q5.d_2 continuation) {
        return new PostpaidPurchaseContinuation(this.fragment, this.token, this.textInputDestination, this.value, this.product, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostpaidPurchaseContinuation) create((i6.x_2) obj, (Q5.d_2) obj2)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        String baseUrl = this.fragment.getAccount().baseUrl;
        Z5.i_2.f("<set-?>", baseUrl);
        TransactionApi api = (TransactionApi) ApiClient.create(baseUrl, this.token, true, TransactionApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // The destination is read from the input when the coroutine runs, not when it is created.
        // Null text is sent as the string "null".
        jsonObject.addProperty("destination", String.valueOf(this.textInputDestination.getText()));
        jsonObject.addProperty("nominal", this.value);
        Product product = this.product;
        // A null product makes Gson add product_id as a JSON null rather than leave it out.
        jsonObject.addProperty("product_id", product != null ? product.getProduct_id() : null);
        return api.purchasePostpaid(jsonObject).c();
    }
}
