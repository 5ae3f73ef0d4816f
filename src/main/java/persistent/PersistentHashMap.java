/*
 * Persistent map over a TrieMap whose keys are LocalKey and whose values are ValueHolder. Each
 * lookup first tests the key type, so a key of any other type reads as absent without reaching the
 * trie. Both builder and mapBuilder return a PersistentMapView whose owner is this map, which lets
 * a builder with no edits build back into this same instance.
 */
package persistent;

import runtime.LocalKey;
import runtime.LocalMap;
import runtime.ValueHolder;

import hashtrie.TrieMap;
import hashtrie.TrieMapBuilder;
import hashtrie.TrieNode;

import immutable.MapBuilder;

import java.util.Map;

public final class PersistentHashMap extends TrieMap implements LocalMap {
    /**
     * Shared empty map with an empty root node and size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);

    @Override
    public final TrieMapBuilder builder() {
        PersistentMapView persistentMapView = new PersistentMapView(this);
        persistentMapView.owner = this;
        return persistentMapView;
    }
    public PersistentHashMap(TrieNode node, int size)
    {
        super(node, size);
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof LocalKey)) return false;
        return super.containsKey((LocalKey) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof ValueHolder)) return false;
        return super.containsValue((ValueHolder) obj);
    }

    @Override
    public final MapBuilder mapBuilder() {
        PersistentMapView view = new PersistentMapView(this);
        view.owner = this;
        return view;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof LocalKey)) return null;
        return (ValueHolder) super.get((LocalKey) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof LocalKey)) return obj2;
        // For a LocalKey, a non-null default that is not a ValueHolder makes this cast throw.
        return (ValueHolder) super.getOrDefault((LocalKey) obj, (ValueHolder) obj2);
    }
}
