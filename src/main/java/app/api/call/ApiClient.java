package app.api.call;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import app.api.AuthInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service of the backend at baseUrl ("http://host/", ending in "/"), that sends
 * the session's Authorization and JSON headers with each request.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static <T> T create(String baseUrl, String authorization, boolean json, Class<T> service, String label) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(40L, TimeUnit.SECONDS)
                .readTimeout(40L, TimeUnit.SECONDS)
                .writeTimeout(100L, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new AuthInterceptor(0, authorization, json))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(service);
    }
}
