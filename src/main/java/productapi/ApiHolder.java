package productapi;

/** The base URL and authorization of the last settings request. */
public final class ApiHolder {
    public static String baseUrl = "";
    public static String authorization = "";

    private ApiHolder() {
    }
}
