// Stands in for Compose foundation's DeadKeyCombiner: the combining accent waiting for a letter.
package textfield;

public final class DeadKeyCombiner {
    public Integer pendingAccent;
}
