package app.network;

/**
 * The API client settings that the request coroutines write before they build a client: the base
 * URL, the authorization (or an endpoint written in its place) and whether the client is built
 * for JSON.
 */
public final class ApiSession {
    public static String baseUrl = "";
    public static String authorization = "";
    public static String endpoint = "";
    public static boolean forceNetwork = true;

    private ApiSession() {
    }
}
