// Stands in for the command step of Compose foundation's TextFieldKeyInput: runs one key command.
package state;

import selection.SelectionEditor;

import support.BooleanHolder;

import textfield.KeyInputController;
import textfield.KeyMapping;

public final class KeyCommandApplier {
    private final int command;
    private final BooleanHolder consumed;

    public KeyCommandApplier(int command, KeyInputController controller, BooleanHolder consumed) {
        this.command = command;
        this.consumed = consumed;
    }

    public void invoke(SelectionEditor editor) {
        switch (command) {
            case KeyMapping.LEFT_CHAR:
                editor.moveLeft();
                break;
            case KeyMapping.RIGHT_CHAR:
                editor.moveRight();
                break;
            case KeyMapping.LINE_START:
                editor.moveToLineStart();
                break;
            case KeyMapping.LINE_END:
                editor.moveToLineEnd();
                break;
            case KeyMapping.SELECT_ALL:
                editor.selectAll();
                break;
            case KeyMapping.DELETE_PREV_CHAR:
                editor.deleteBefore();
                break;
            case KeyMapping.DELETE_NEXT_CHAR:
                editor.deleteAfter();
                break;
            case KeyMapping.NEW_LINE:
                editor.replace("\n", 1);
                break;
            // Compose's key input acts on many more commands, such as word and page moves; here
            // every command but these eight falls to this branch.
            default:
                // A command this field has no action for leaves the key unhandled.
                consumed.value = false;
        }
    }
}
