// Stands in for kotlinx.collections.immutable's PersistentHashMapBuilder.
package hashtrie;

import delta.OwnerMarker;

import immutable.MapBuilder;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Starts from a map's root; put and remove copy every node not marked with ownership, so maps
 * already built keep their nodes unchanged.
 */
public abstract class TrieMapBuilder extends AbstractMap<Object, Object> implements MapBuilder {
    public TrieNode node;
    public int size;
    public OwnerMarker ownership = new OwnerMarker();

    public TrieMapBuilder(TrieMap map) {
        this.node = map.node;
        this.size = map.size;
    }

    public abstract TrieMap build();

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return node.get(key, 0) != TrieNode.ABSENT;
    }

    @Override
    public Object get(Object key) {
        Object value = node.get(key, 0);
        return value == TrieNode.ABSENT ? null : value;
    }

    @Override
    public Object put(Object key, Object value) {
        // A null key throws NullPointerException here; kotlinx's builder accepts it.
        Object old = node.get(key, 0);
        if (old != value) node = node.put(key, value, 0, this);
        return old == TrieNode.ABSENT ? null : old;
    }

    @Override
    public Object remove(Object key) {
        Object old = node.get(key, 0);
        if (old == TrieNode.ABSENT) return null;
        node = node.remove(key, 0, this);
        size--;
        return old;
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // This is a read-only snapshot; kotlinx's builder entries are a live, removable view.
        return node.entries();
    }
}
