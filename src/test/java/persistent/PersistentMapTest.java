/*
 * Builds PersistentHashMap values through one builder. It checks that a map already built keeps
 * its contents while the builder goes on changing. It also checks that lookups with keys that are
 * not LocalKeys miss.
 */
package persistent;

import hashtrie.TrieMapBuilder;

import org.junit.Test;

import runtime.LocalKey;
import runtime.ValueHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PersistentMapTest {
    @Test
    public void builtMapsNeverChange() {
        // Every third key shares one hash, so the trie needs its deepest level too.
        LocalKey[] keys = new LocalKey[60];
        ValueHolder[] values = new ValueHolder[60];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = i % 3 == 0 ? new LocalKey() {
                @Override
                public int hashCode() {
                    return 7;
                }
            } : new LocalKey();
            values[i] = new ValueHolder();
        }
        TrieMapBuilder builder = PersistentHashMap.EMPTY.builder();
        // Building with no change is expected to hand back the very instance it started from, here
        // EMPTY; first is checked the same way further down.
        assertSame(PersistentHashMap.EMPTY, builder.build());
        for (int i = 0; i < 30; i++) builder.put(keys[i], values[i]);
        PersistentHashMap first = (PersistentHashMap) builder.build();
        assertNotSame(PersistentHashMap.EMPTY, first);
        assertSame(first, builder.build());

        for (int i = 30; i < 60; i++) builder.put(keys[i], values[i]);
        // Removes the 15 even keys 0 to 28; keys[1] then gets values[0] in place, so 60 - 15 = 45
        // entries remain.
        for (int i = 0; i < 30; i += 2) builder.remove(keys[i]);
        builder.put(keys[1], values[0]);
        PersistentHashMap second = (PersistentHashMap) builder.build();
        assertEquals(30, first.size());
        assertEquals(45, second.size());
        for (int i = 0; i < 60; i++) {
            // first still holds only keys 0 to 29 with their own values, although the builder has
            // changed since first was built.
            assertEquals(i < 30 ? values[i] : null, first.get(keys[i]));
            assertEquals(i == 1 ? values[0] : i < 30 && i % 2 == 0 ? null : values[i], second.get(keys[i]));
        }
        assertTrue(PersistentHashMap.EMPTY.isEmpty());

        // Keys that are not LocalKeys are never found.
        ValueHolder fallback = new ValueHolder();
        assertNull(first.get("key"));
        // A null key is expected to give false rather than throw.
        assertFalse(first.containsKey(null));
        assertSame(fallback, first.getOrDefault("key", fallback));
        assertNull(builder.remove("key"));
        assertFalse(builder.containsKey("key"));
        assertTrue(first.containsValue(values[3]));
        assertFalse(first.containsValue("value"));
    }
}
