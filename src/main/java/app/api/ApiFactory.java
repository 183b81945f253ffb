/*
 * Builds a ready-to-use AuthApi from a base URL and an optional authorization value. A lenient
 * Gson parses JSON bodies, and an OkHttp client with fixed timeouts runs a basic logger and then
 * AuthInterceptor on every request. Each call builds a new client and a new Retrofit instance, so
 * the returned APIs share no state.
 */
package app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiFactory {

    public static AuthApi createAuthApi(Context context,
                                        String baseUrl,
                                        String authorization,
                                        int defaults) {

        // Bit 4 of defaults means no authorization was given.
        String token = (defaults & 4) != 0 ? null : authorization;

        Gson gson = new GsonBuilder().setLenient().create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(40L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(40L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(100L, TimeUnit.SECONDS);

        // Logging
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The logger is added first, so it runs outermost and sees the request before
        // AuthInterceptor adds headers. At BASIC level it logs only request and response lines.
        clientBuilder.addInterceptor(loggingInterceptor);

        // Auth interceptor
        AuthInterceptor auth = new AuthInterceptor(0, token, true);
        clientBuilder.addInterceptor(auth);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that does not end in "/", and every relative endpoint path
        // resolves against it.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(AuthApi.class);
    }
}
