// Stands in for Compose foundation's LegacyTextFieldState: the state a text field keeps between frames.
package textfield;

public final class FieldState {
    public LayoutSnapshot layout;

    public LayoutSnapshot layoutSnapshot() {
        return layout;
    }
}
