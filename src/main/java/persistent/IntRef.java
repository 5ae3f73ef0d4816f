/*
 * Mutable int box whose toString shows the element and the object's hash code in hexadecimal.
 */
package persistent;

import helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class IntRef {
    public int element = 0;

    @Override
    public final String toString() {
        final int hash = hashCode();
        Helpers.checkRadix(16);

        // For a hash of 255 this gives ff, so the text reads IntRef(element = 0)@ff.
        final String hex = Integer.toString(hash, 16);
        Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");

        return "IntRef(element = " + element
                + ")@" + hex;
    }
}
