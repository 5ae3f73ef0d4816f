// Stands in for kotlinx.collections.immutable's PersistentHashMap: a map that never changes.
package hashtrie;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public abstract class TrieMap extends AbstractMap<Object, Object> {
    public final TrieNode node;
    public final int size;

    public TrieMap(TrieNode node, int size) {
        this.node = node;
        this.size = size;
    }

    public abstract TrieMapBuilder builder();

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        // A null key throws NullPointerException here; kotlinx's map accepts null keys.
        return node.get(key, 0) != TrieNode.ABSENT;
    }

    @Override
    public Object get(Object key) {
        Object value = node.get(key, 0);
        return value == TrieNode.ABSENT ? null : value;
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return node.entries();
    }
}
