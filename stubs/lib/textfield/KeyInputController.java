// Stands in for Compose foundation's TextFieldKeyInput: what a text field's key handler works on.
package textfield;

import editor.CommitText;
import editor.EditorValue;
import editor.OffsetMap;

import kotlin.jvm.functions.Function1;

import selection.PreparedSelection;
import selection.SelectionEditor;

import java.util.List;

public final class KeyInputController {
    public final DeadKeyCombiner deadKeyCombiner = new DeadKeyCombiner();
    public final PreparedSelection preparedSelection = new PreparedSelection();
    public final KeyMapping keyMapping = new KeyMapping();
    public final FieldState state = new FieldState();
    public final boolean editable;
    // The value the field shows; the field's owner replaces it after onValueChange.
    public EditorValue value;
    public OffsetMap offsetMapping;
    public InputSession inputSession;
    public final Function1<Object, Object> onValueChange;

    public KeyInputController(EditorValue value, boolean editable, Function1<Object, Object> onValueChange) {
        this.value = value;
        this.editable = editable;
        this.onValueChange = onValueChange;
    }

    // Puts each committed text at the selection in turn and publishes the result.
    public void applyCommands(List<?> commands) {
        SelectionEditor editor = new SelectionEditor(value, offsetMapping, state.layoutSnapshot(), preparedSelection);
        for (Object command : commands) {
            // Only CommitText is handled, and any other command fails this cast, while Compose's
            // field applies each edit command it is given.
            CommitText commit = (CommitText) command;
            editor.replace(commit.text, commit.newCursorPosition);
        }
        onValueChange.invoke(EditorValue.copy(value, editor.text, editor.selection, 4));
    }
}
