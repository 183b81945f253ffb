/*
 * Declares the account and authentication HTTP endpoints as Retrofit methods, and ApiFactory
 * builds an implementation of them. Each method gives a Call that does nothing until it is
 * executed or enqueued. Most methods take a JsonObject, which the Gson converter writes out as the
 * request body. Field names and required keys therefore come from callers and are not checked
 * here. Every reply is parsed into a JsonObject. No method depends on another, so any order, such
 * as requesting and then verifying an OTP, is kept by the caller.
 */
package app.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApi {

    /* ── 1. Gmail Login ──────────────────────────────────────── */
    @POST("api/v3/auth/login-gmail")
    Call<JsonObject> loginGmail(@Body JsonObject params);

    @POST("api/v3/auth/register-gmail")
    Call<JsonObject> registerGmail(@Body JsonObject params);

    @POST("api/customer/gmail_sync")
    Call<JsonObject> syncGmail(@Body JsonObject params);

    @POST("api/auth/logout")
    Call<JsonObject> logout();

    /* ── 2. Account Registration ─────────────────────────────── */
    @POST("api/v3/auth/register-otp-request")
    Call<JsonObject> requestRegisterOtp(@Body JsonObject params);

    @POST("api/v3/auth/register-otp-verify")
    Call<JsonObject> verifyRegisterOtp(@Body JsonObject params);

    @POST("api/v3/auth/register")
    Call<JsonObject> register(@Body JsonObject params);

    /* ── 3. Password Reset ───────────────────────────────────── */
    @POST("api/v2/auth/reset")
    Call<JsonObject> resetAuth(@Body JsonObject params);

    /**
     * Each path carries its version (v2, v3) as literal text. Moving an endpoint to another
     * version means changing only this string.
     */
    @POST("api/v2/auth/reset-verify")
    Call<JsonObject> verifyReset(@Body JsonObject params);

    @POST("api/password")
    Call<JsonObject> updatePassword(@Body JsonObject params);

    /* ── 4. Transaction PIN Management ───────────────────────── */
    @POST("api/v2/customer/pin-trx/request")
    Call<JsonObject> requestPinTrx(@Body JsonObject params);

    @POST("api/v2/customer/pin-trx/modify")
    Call<JsonObject> modifyPinTrx(@Body JsonObject params);

    /* ── 5. Account Info & Delete ────────────────────────────── */
    @POST("api/v2/auth/phone-number")
    Call<JsonObject> updatePhoneNumber(@Body JsonObject params);

    @POST("api/auth/delete")
    Call<JsonObject> deleteAccount(@Body JsonObject params);

    /* ── 6. Updates & Sync ───────────────────────────────────── */
    @POST("api/update-firebase-token")
    Call<JsonObject> updateFirebaseToken(@Body JsonObject params);

    @POST("api/update-data-outlet")
    Call<JsonObject> updateOutletData(@Body JsonObject params);

    /* ── 7. Markup ───────────────────────────────────────────── */
    @POST("api/markup-global")
    Call<JsonObject> markupGlobal(@Body JsonObject params);

    /* ── 8. Others ───────────────────────────────────────────── */
    @POST("api/upgrade")
    Call<JsonObject> upgrade();

    /**
     * GETs send no body. When the client comes from ApiFactory, AuthInterceptor still adds a JSON
     * Content-Type header to them.
     */
    @GET("api/v3/auth/otp-chalenge")
    Call<JsonObject> getOtpChallenge();

    @GET("api/customer")
    Call<JsonObject> getCustomer();

    @GET("api/auth/sender")
    Call<JsonObject> getSender();

    @POST("api/v2/auth/pin")
    Call<JsonObject> setAuthPin(@Body JsonObject params);

    /**
     * These pin endpoints differ from the pin-trx ones above only by path. Sending a payload to
     * the wrong one still compiles, because every one of them takes a JsonObject.
     */
    @POST("api/v2/customer/pin/validate-code")
    Call<JsonObject> validatePinCode(@Body JsonObject params);

    @POST("api/v2/customer/pin/request-code")
    Call<JsonObject> requestPinCode(@Body JsonObject params);

    @POST("api/v2/customer/pin/modify")
    Call<JsonObject> modifyPin(@Body JsonObject params);

    @POST("api/referral/create")
    Call<JsonObject> createReferral(@Body JsonObject params);

    @POST("api/question")
    Call<JsonObject> submitQuestion(@Body JsonObject params);

    /**
     * login and verifyLogin share the JsonObject parameter type, so the compiler cannot tell their
     * payloads apart.
     */
    @POST("api/v2/auth/login")
    Call<JsonObject> login(@Body JsonObject params);

    @POST("api/v2/auth/login-verify")
    Call<JsonObject> verifyLogin(@Body JsonObject params);

    /**
     * This is the only call whose body is a MultipartBody rather than a JsonObject; the Gson
     * converter serialises it.
     */
    @POST("api/verification/data-diri")
    Call<JsonObject> submitIdentity(@Body MultipartBody params);

    @POST("api/v2/auth/referrer")
    Call<JsonObject> submitReferrer(@Body JsonObject params);

    @POST("api/withdrawal")
    Call<JsonObject> requestWithdrawal(@Body JsonObject params);

    @POST("api/v2/auth/reset-pin")
    Call<JsonObject> resetPin(@Body JsonObject params);
}
