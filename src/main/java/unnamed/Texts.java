package unnamed;

/**
 * Words of the chat log's age column.
 */
public final class Texts {
    /**
     * daySuffix alone has no leading space.
     */
    public static String minuteSuffix = " phut";
    public static String hourSuffix = " gio";
    public static String daySuffix = "ngay";
    public static String olderLabel = "Lau roi";
}
