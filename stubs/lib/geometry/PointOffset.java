// Stands in for Compose UI's Offset: x's float bits in the high 32 bits, y's in the low 32.
package geometry;

public final class PointOffset {
    public static final long DEFAULT = 0L;

    public final long packedValue;

    public PointOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
