/*
 * Pins the string form and value equality of IntRef and DeltaCounter, and checks that
 * MessageException is caught as a Throwable but never as an Exception.
 */
package delta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import exception.MessageException;
import persistent.IntRef;

public class SmallValuesTest {
    @Test
    public void smallValuesBehaveAsTheirCommentsSay() {
        IntRef ref = new IntRef();
        ref.element = 7;
        // The expected text ends with '@' and the hashCode in base 16, so a hash of 255 would give
        // "ff".
        assertEquals("IntRef(element = 7)@" + Integer.toString(ref.hashCode(), 16), ref.toString());

        DeltaCounter counter = new DeltaCounter();
        counter.count = 3;
        DeltaCounter same = new DeltaCounter();
        same.count = 3;
        assertEquals("DeltaCounter(count=3)", counter.toString());
        assertEquals(same, counter);
        Set<DeltaCounter> set = new HashSet<>();
        set.add(counter);
        // The set filed counter under the hash for count 3; expecting a miss once count is 4 means
        // hashCode must follow count.
        counter.count = 4;
        assertFalse(set.contains(counter));

        try {
            throw new MessageException("m");
        } catch (Exception e) {
            throw new AssertionError("caught as an Exception", e);
        } catch (Throwable t) {
            assertTrue(t instanceof MessageException);
            assertEquals("m", t.getMessage());
        }
    }
}
