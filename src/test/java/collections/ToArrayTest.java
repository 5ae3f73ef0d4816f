/*
 * Checks CollectionToArray against collections whose size() is wrong; claiming wraps a fixed item
 * list with any reported size. The untyped toArray must follow the iterator, growing or trimming
 * its buffer. The typed one must fill the caller's array when the items fit, putting null after
 * the last one, or else return a new array of the same component type.
 */
package collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class ToArrayTest {
    /** A collection whose size() disagrees with what its iterator yields. */
    private static Collection<String> claiming(final int size, final String... items) {
        return new AbstractCollection<String>() {
            @Override
            public Iterator<String> iterator() {
                return Arrays.asList(items).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void toObjectArrayFollowsTheIterator() {
        // A claimed size of 0 and an empty iterator both give the shared EMPTY array, even when
        // the other side disagrees.
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(claiming(0, "x")));
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(claiming(2)));
        // Grows from 3 to 5, then is cut to the 4 yielded.
        assertArrayEquals(new Object[]{"a", "b", "c", "d"}, CollectionToArray.toArray(claiming(3, "a", "b", "c", "d")));
        assertArrayEquals(new Object[]{"a"}, CollectionToArray.toArray(claiming(3, "a")));
    }

    @Test
    public void toTypedArrayFillsOrReplacesTheGivenArray() {
        String[] room = {"s", "s", "s", "s"};
        // Two items fit in four slots: the same array comes back, slot 2 is set to null and slot 3
        // keeps its old value.
        assertSame(room, CollectionToArray.toArray(claiming(2, "a", "b"), room));
        assertArrayEquals(new String[]{"a", "b", null, "s"}, room);

        String[] empty = {"s"};
        CollectionToArray.toArray(claiming(0), empty);
        // Even with nothing yielded, slot 0 of a non-empty array is nulled.
        assertNull(empty[0]);

        Object[] more = CollectionToArray.toArray(claiming(2, "a", "b", "c"), new String[1]);
        assertArrayEquals(new String[]{"a", "b", "c"}, more);
        assertSame(String[].class, more.getClass());

        Object[] fewer = CollectionToArray.toArray(claiming(3, "a"), new String[0]);
        assertArrayEquals(new String[]{"a"}, fewer);
        assertSame(String[].class, fewer.getClass());
    }
}
