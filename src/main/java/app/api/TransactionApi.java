/*
 * Declares deposit, transfer, send-money, bill and order endpoints as Retrofit methods returning
 * Call<JsonObject>. POSTs carry a JsonObject built by the caller. GETs take path and query values
 * that Retrofit turns into text. Each Call runs only once, through execute or enqueue, and running
 * it again needs clone().
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransactionApi {

    @GET("api/v2/transaction/deposit")
    Call<JsonObject> getDeposits(@Query("page") int page, @Query("keywords") String keywords);

    @POST("api/sendmoney/validate")
    Call<JsonObject> validateSendMoney(@Body JsonObject request);

    @POST("api/transfer")
    Call<JsonObject> transfer(@Body JsonObject request);

    @POST("api/omni/checkbill")
    Call<JsonObject> checkOmniBill(@Body JsonObject request);

    @POST("api/prabayar-postpaid/check")
    Call<JsonObject> checkPrabayarPostpaid(@Body JsonObject request);

    @POST("api/omni/order")
    Call<JsonObject> orderOmni(@Body JsonObject request);

    @POST("api/transfer/check")
    Call<JsonObject> checkTransfer(@Body JsonObject request);

    /**
     * The Number id becomes path text through toString, so a Long 12 gives
     * api/transaction/transfer/12.
     */
    @GET("api/transaction/transfer/{id}")
    Call<JsonObject> getTransferById(@Path("id") Number id);

    @GET("api/sendmoney/history/{id}")
    Call<JsonObject> getSendMoneyHistory(@Path("id") Number id);

    /**
     * Both values are strings and are URL-encoded, so a "/" in product stays inside a single
     * segment.
     */
    @GET("api/print/{product}/{id}")
    Call<JsonObject> getPrintReceipt(@Path("product") String product, @Path("id") String id);

    @GET("api/transaction/{transaction}/{id}")
    Call<JsonObject> getTransactionById(@Path("transaction") String transaction, @Path("id") Number id);

    @GET("api/v2/payment")
    Call<JsonObject> getPayments();

    @GET("api/transaction/transfer")
    Call<JsonObject> getTransfers(@Query("page") int page, @Query("keywords") String keywords);

    @POST("api/pascabayar/checkbill")
    Call<JsonObject> checkPascabayarBill(@Body JsonObject request);

    @GET("api/sendmoney/history")
    Call<JsonObject> getSendMoneyHistoryList(@Query("page") int page, @Query("keywords") String keywords);

    /**
     * A null type leaves the query off, while the id still fills the path.
     */
    @GET("api/v2/transaction/deposit/{id}")
    Call<JsonObject> getDepositById(@Path("id") Number id, @Query("type") String type);

    /**
     * page is an Integer here, so a null page is omitted, unlike the int page of the other list
     * calls.
     */
    @GET("api/transaction/{transaction}")
    Call<JsonObject> getTransactions(@Path("transaction") String transaction, @Query("page") Integer page, @Query("keywords") String keywords);

    @GET("api/transaction/summary")
    Call<JsonObject> getTransactionSummary(@Query("type") String type);

    @POST("api/prabayar-postpaid/order")
    Call<JsonObject> orderPrabayarPostpaid(@Body JsonObject request);

    @POST("api/prabayar/order")
    Call<JsonObject> orderPrabayar(@Body JsonObject request);

    @POST("api/sendmoney/send")
    Call<JsonObject> sendMoney(@Body JsonObject request);

    @POST("api/pascabayar/paybill")
    Call<JsonObject> payPascabayarBill(@Body JsonObject request);

    @POST("api/v2/deposit")
    Call<JsonObject> createDeposit(@Body JsonObject request);

    @GET("api/sendmoney/product")
    Call<JsonObject> getSendMoneyProducts();
}
