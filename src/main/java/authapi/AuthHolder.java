package authapi;

/** The base URL and authorization that the account verification requests share, one after another. */
public final class AuthHolder {
    public static String baseUrl = "";
    public static String authorization = "";
    public static boolean authorized = true;

    private AuthHolder() {
    }
}
