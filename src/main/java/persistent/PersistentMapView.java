/*
 * Editable builder over a trie map that limits keys to LocalKey and values to ValueHolder, and
 * answers null, false or the default for other types. build compares the current root node with
 * the root of owner, which is the map it started from or last produced. It returns owner when the
 * root has not changed.
 */
package persistent;

import runtime.LocalKey;
import runtime.ValueHolder;

import hashtrie.TrieMap;
import hashtrie.TrieMapBuilder;
import hashtrie.TrieNode;

import delta.OwnerMarker;

public final class PersistentMapView extends TrieMapBuilder {
    // Map most recently built from this builder.
    public PersistentHashMap owner;

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof LocalKey)) {
            return null;
        }


        return (ValueHolder) super.remove((LocalKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof ValueHolder)) {
            return false;
        }

        return super.containsValue((ValueHolder) value);
    }

    public PersistentMapView(TrieMap map) {
        super(map);
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof LocalKey)) {
            return false;
        }


        return super.containsKey((LocalKey) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof LocalKey)) {

            return defaultValue;
        }

        return (ValueHolder) super.getOrDefault((LocalKey) key, (ValueHolder) defaultValue);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof LocalKey)) {
            return null;
        }

        return (ValueHolder) super.get((LocalKey) key);
    }



    @Override
    public final PersistentHashMap build() {
        TrieNode node = this.node;
        PersistentHashMap persistentHashMap = owner;
        // Roots are compared by reference: when the root is the same object, owner is returned as
        // is, so repeated builds without edits return the same instance.
        if (node != persistentHashMap.node) {
            // A fresh OwnerMarker is set before the new map takes the node, so edits after this
            // build carry a different marker from the nodes that map now holds.
            this.ownership = new OwnerMarker();
            persistentHashMap = new PersistentHashMap(this.node, this.size);
        }


        this.owner = persistentHashMap;
        return persistentHashMap;
    }
}
