// Stands in for Compose foundation's TextPreparedSelectionState (the remembered x for up/down moves).
package selection;

public final class PreparedSelection {
    public Float anchor;
}
