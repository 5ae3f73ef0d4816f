// Stands in for Compose UI text's TextRange: a selection packed into a long (start high, end low).
package ranges;

public final class RangeChecks {
    private RangeChecks() {
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static long pack(int start, int end) {
        // No sign check here; Compose's TextRange rejects a negative start or end.
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    public static int start(long range) {
        return (int) (range >> 32);
    }

    public static int end(long range) {
        return (int) range;
    }
}
