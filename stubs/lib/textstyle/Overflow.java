// Stands in for Compose UI's TextOverflow (1 clip, 2 ellipsis, 3 visible) and its equality.
package textstyle;

public final class Overflow {
    private Overflow() {
    }

    public static boolean equal(int overflow, int other) {
        return overflow == other;
    }
}
