// Stands in for kotlinx.collections.immutable's MutabilityOwnership: the builder owning a trie node.
package delta;

public final class OwnerMarker {
}
