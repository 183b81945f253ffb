package text;

public final class TextHelper {
    private TextHelper() {
    }

    /** Joins the parts; a null part is left out. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
