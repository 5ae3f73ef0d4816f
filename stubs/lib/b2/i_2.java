// Stands in for Kotlin's kotlin.jvm.internal.Intrinsics (checkNotNullParameter, areEqual).
package b2;

public final class i_2 {
    private i_2() {
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
