// Stands in for kotlinx.collections.immutable's TrieNode: a node of the persistent hash trie.
package hashtrie;

import delta.OwnerMarker;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A branch node has 32 slots of two cells, indexed by five hash bits per level: (key, value) for
 * an entry, (null, child) for a deeper node. Below the last level a bucket holds key/value pairs.
 * A node is changed in place only by the builder whose marker it carries; others get a copy.
 */
public final class TrieNode {
    /**
     * Each branch here keeps all 64 cells; kotlinx's TrieNode stores only occupied ones, found
     * through bitmaps.
     */
    public static final TrieNode EMPTY = new TrieNode(true, new Object[64], null);
    static final Object ABSENT = new Object();

    final boolean branch;
    Object[] cells;
    final OwnerMarker owner;

    TrieNode(boolean branch, Object[] cells, OwnerMarker owner) {
        this.branch = branch;
        this.cells = cells;
        this.owner = owner;
    }

    private static int slot(Object key, int shift) {
        return ((key.hashCode() >>> shift) & 31) << 1;
    }

    private TrieNode edit(OwnerMarker marker) {
        return owner == marker ? this : new TrieNode(branch, cells.clone(), marker);
    }

    Object get(Object key, int shift) {
        if (!branch) {
            for (int i = 0; i < cells.length; i += 2) {
                if (key.equals(cells[i])) return cells[i + 1];
            }
            return ABSENT;
        }
        int i = slot(key, shift);
        Object k = cells[i];
        if (k == null) return cells[i + 1] == null ? ABSENT : ((TrieNode) cells[i + 1]).get(key, shift + 5);
        return k.equals(key) ? cells[i + 1] : ABSENT;
    }

    TrieNode put(Object key, Object value, int shift, TrieMapBuilder builder) {
        TrieNode n = edit(builder.ownership);
        if (!branch) {
            for (int i = 0; i < cells.length; i += 2) {
                if (key.equals(cells[i])) {
                    n.cells[i + 1] = value;
                    return n;
                }
            }
            Object[] grown = Arrays.copyOf(cells, cells.length + 2);
            grown[cells.length] = key;
            grown[cells.length + 1] = value;
            n.cells = grown;
            builder.size++;
            return n;
        }
        int i = slot(key, shift);
        Object k = cells[i], v = cells[i + 1];
        if (k == null && v != null) {
            n.cells[i + 1] = ((TrieNode) v).put(key, value, shift + 5, builder);
        } else if (k == null || k.equals(key)) {
            if (k == null) builder.size++;
            n.cells[i] = key;
            n.cells[i + 1] = value;
        } else {
            // Two keys share this slot: both move one level down (the moved one is not new).
            boolean deeper = shift + 5 < 32;
            TrieNode child = new TrieNode(deeper, new Object[deeper ? 64 : 0], builder.ownership);
            builder.size--;
            n.cells[i] = null;
            n.cells[i + 1] = child.put(k, v, shift + 5, builder).put(key, value, shift + 5, builder);
        }
        return n;
    }

    // The key must be present.
    TrieNode remove(Object key, int shift, TrieMapBuilder builder) {
        // kotlinx's remove leaves the node unchanged for an absent key; nothing here checks for
        // one.
        TrieNode n = edit(builder.ownership);
        if (!branch) {
            int j = 0;
            while (!key.equals(cells[j])) j += 2;
            Object[] left = new Object[cells.length - 2];
            System.arraycopy(cells, 0, left, 0, j);
            System.arraycopy(cells, j + 2, left, j, left.length - j);
            n.cells = left;
        } else {
            int i = slot(key, shift);
            if (cells[i] == null) {
                // Children left empty or holding one entry stay here; kotlinx lifts a lone entry
                // up and drops emptied nodes.
                n.cells[i + 1] = ((TrieNode) cells[i + 1]).remove(key, shift + 5, builder);
            } else {
                n.cells[i] = null;
                n.cells[i + 1] = null;
            }
        }
        return n;
    }

    Set<Map.Entry<Object, Object>> entries() {
        Map<Object, Object> out = new LinkedHashMap<>();
        collect(out);
        return Collections.unmodifiableMap(out).entrySet();
    }

    private void collect(Map<Object, Object> out) {
        for (int i = 0; i < cells.length; i += 2) {
            if (cells[i] != null) out.put(cells[i], cells[i + 1]);
            else if (cells[i + 1] != null) ((TrieNode) cells[i + 1]).collect(out);
        }
    }
}
