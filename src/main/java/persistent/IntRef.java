package persistent;

import helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class IntRef {
    public int element = 0;

    @Override
    public final String toString() {
        final int current_element = element;

        // The hex suffix comes from the identity hashCode, not element, so equal elements can
        // print different suffixes.
        final int integer_hashcode_primitive = hashCode();
        Helpers.checkRadix(16);

        final String hex = Integer.toString(integer_hashcode_primitive, 16);
        Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");

        return "IntRef(element = " + current_element
                + ")@" + hex;
    }
}
