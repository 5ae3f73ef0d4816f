// Stands in for Compose UI text's TextFieldValue: the text and its packed selection.
package editor;

public final class EditorValue {
    public final String text;
    public final long selection;

    public EditorValue(String text, long selection) {
        this.text = text;
        // Unclamped; TextFieldValue clamps the selection to the text's length.
        this.selection = selection;
    }

    // Kotlin's copy$default: bit 1 keeps the text, bit 2 the selection (bit 4, the composition, is not held).
    public static EditorValue copy(EditorValue value, String text, long selection, int mask) {
        return new EditorValue((mask & 1) != 0 ? value.text : text, (mask & 2) != 0 ? value.selection : selection);
    }
}
