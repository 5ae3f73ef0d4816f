// Stands in for the Kotlin compiler's string-template helper (append an int field, then a char).
package strings;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendField(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
