package network;

import app.api.call.ApiClient;

/** Builds a backend client, as ApiClient.create does. */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static <T> T create(String baseUrl, String authorization, boolean json, Class<T> service, String label) {
        return ApiClient.create(baseUrl, authorization, json, service, label);
    }
}
