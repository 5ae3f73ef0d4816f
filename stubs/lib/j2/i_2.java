// Stands in for Kotlin's kotlin.text.StringsKt (contains, trim).
package j2;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {
    }

    public static boolean U(CharSequence text, char ch) {
        return StringsKt.contains(text, ch, false);
    }

    public static boolean V(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static CharSequence q0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
