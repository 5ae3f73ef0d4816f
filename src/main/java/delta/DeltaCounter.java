/*
 * Mutable counter with value equality: two instances are equal exactly when their count fields
 * match, and hashCode uses that same field so equal counters hash alike.
 */
package delta;

import strings.StringBuilderUtils;

public final class DeltaCounter {
    public int count = 0;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeltaCounter)) return false;
        DeltaCounter other = (DeltaCounter) obj;
        return this.count == other.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendField(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
