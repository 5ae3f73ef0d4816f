// Stands in for Compose UI's TextUnit: a packed long whose low 32 bits are the value's float bits.
package unit;

public final class UnitValues {
    private UnitValues() {
    }

    public static float value(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
