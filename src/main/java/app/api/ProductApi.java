/*
 * Declares GET and POST endpoints that return Call<JsonObject>. Each path is relative to the
 * client's base URL, except evaluateBoolean, whose leading slash resolves from the host root.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductApi {

    @POST("api/prabayar/operator")
    Call<JsonObject> prabayarOperator(@Body JsonObject params);

    @POST("api/pascabayar/category")
    Call<JsonObject> pascabayarCategories();

    @GET("api/report-categories")
    Call<JsonObject> reportCategories();

    /**
     * Retrofit writes the Number with toString, so 7 gives api/info/7 but 7.0 gives api/info/7.0.
     */
    @GET("api/info/{id}")
    Call<JsonObject> getInfoById(@Path("id") Number id);

    @GET("api/banner")
    Call<JsonObject> banners();

    @POST("api/prabayar/product")
    Call<JsonObject> prabayarProducts(@Body JsonObject params);

    @GET("api/setting")
    Call<JsonObject> settings();

    @POST("api/pascabayar/product")
    Call<JsonObject> pascabayarProducts(@Body JsonObject params);

    @GET("api/info")
    Call<JsonObject> getInfoPage(@Query("page") int page);

    @POST("api/prabayar/category")
    Call<JsonObject> prabayarCategories();

    /**
     * The leading slash drops any path in the base URL. A base path of /x/ yields
     * /evaluate/v1/boolean, not /x/evaluate/v1/boolean.
     */
    @POST("/evaluate/v1/boolean")
    Call<JsonObject> evaluateBoolean(@Body JsonObject obj);

    @POST("api/prabayar/inquiry-pln")
    Call<JsonObject> inquiryPln(@Body JsonObject params);

    /** Posts to the base URL itself; JsonPostContinuation sends its endpoint in the client's authorization slot. */
    @POST(".")
    Call<JsonObject> post(@Body JsonObject body);

    @POST("api/reports")
    Call<JsonObject> reports(@Body JsonObject params);

    @GET("api/care-center")
    Call<JsonObject> careCenter();

    @GET("api/v2/asset")
    Call<JsonObject> assets();

    /**
     * The referral is URL-encoded, so a "/" inside it becomes %2F and stays within one segment.
     */
    @GET("api/referral/{referral}")
    Call<JsonObject> getReferral(@Path("referral") String referral, @Query("page") int page);

}
