// Stands in for Kotlin's kotlin.jvm.internal.Ref.BooleanRef.
package support;

public final class BooleanHolder {
    public boolean value;
}
