// Stands in for Kotlin's kotlin.NoWhenBranchMatchedException.
package core;

public final class IllegalStateError extends RuntimeException {
    public IllegalStateError() {
        super();
    }
}
