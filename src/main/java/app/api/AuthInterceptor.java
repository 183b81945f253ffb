/*
 * Adds fixed JSON headers to each request, plus an Authorization header when one is set, and then
 * passes the request down the OkHttp chain. Its fields are final, so one instance can serve all of
 * a client's calls.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    /**
     * Only selects the switch branch: 0 takes case 0 and any other value takes default.
     */
    public final int     variant;
    public final String  authorization;
    public final boolean sendJsonType;

    public AuthInterceptor(int variant, String authorization, boolean json) {
        this.variant        = variant;
        this.sendJsonType   = json;
        this.authorization  = authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Every variant adds the same headers.
        switch (variant) {
            case 0: {
                Request.Builder builder = chain.request().newBuilder();
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request is sent twice.
                builder.addHeader("Accept", "application/json");

                if (sendJsonType) {
                    builder.addHeader("Content-Type", "application/json");
                }
                // A null or empty value skips the header. Any other value goes out verbatim, with
                // no scheme prefix added.
                if (authorization != null && authorization.length() != 0) {
                    builder.addHeader("Authorization", authorization);
                }

                return chain.proceed(builder.build());
            }
            default: {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Accept", "application/json");

                if (sendJsonType) {
                    builder.addHeader("Content-Type", "application/json");
                }
                if (authorization != null && authorization.length() != 0) {
                    builder.addHeader("Authorization", authorization);
                }

                return chain.proceed(builder.build());
            }
        }
    }
}
