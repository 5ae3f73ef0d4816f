// Stands in for Compose's value-class equality helper (two packed ints compared).
package compare;

public final class Comparisons {
    private Comparisons() {
    }

    public static boolean sameValue(int first, int second) {
        return first == second;
    }
}
