/*
 * A bound function reference with two jobs. In modes 0 and 1 it forwards a ScreenEvent to the
 * receiving ScreenModel; in any other mode it handles a hardware key event for a text-field
 * controller. It first tries to turn the key into typed text, merging a pending dead-key accent
 * with the next character, and commits it when the field is editable. Failing that, a key event is
 * mapped to an editing command and run on a SelectionEditor built from the current value, layout
 * and offset mapping. A changed text or selection goes to onValueChange, and the Boolean result
 * says whether the event was handled.
 */
package app.webview;

import selection.PreparedSelection;
import selection.SelectionEditor;

import editor.CommitText;
import editor.EditorValue;
import editor.OffsetMap;

import state.KeyCommandApplier;

import compare.Comparisons;

import core.VoidResult;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import ranges.RangeChecks;

import textfield.DeadKeyCombiner;
import textfield.InputSession;
import textfield.KeyInputController;
import textfield.LayoutSnapshot;

import support.BooleanHolder;
import support.BoundFunctionRef;

import functions.OneArgFunction;

import lists.ListHelpers;

import keys.KeyEvents;
import keys.KeyInput;

import events.ScreenEvent;
import events.ScreenModel;

import java.util.Objects;

public final class KeyInputHandler extends BoundFunctionRef implements OneArgFunction {
    /**
     * 0 and 1 forward screen events; any other value treats the receiver as a KeyInputController
     * and handles key input.
     */
    public final int mode;

    /**
     * All arguments except mode go unchanged to BoundFunctionRef.
     */
    public KeyInputHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                ScreenEvent event = (ScreenEvent) value;
                ((ScreenModel) this.receiver).onEvent(event);
                return VoidResult.INSTANCE;
            }
            case 1: {
                ScreenEvent event = (ScreenEvent) value;
                ((ScreenModel) this.receiver).onEvent(event);
                return VoidResult.INSTANCE;
            }
            default: {
                KeyEvent keyEvent = ((KeyInput) value).nativeEvent;
                KeyInputController controller = (KeyInputController) this.receiver;
                // Starts true and becomes false only when typed text arrives for a field that is
                // not editable.
                boolean consumed = true;
                CommitText commitText;
                // Only key-down events with a non-control character become typed text;
                // everything else goes on to command mapping.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner combiner = controller.deadKeyCombiner;
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // A combining accent is held back and merged with the next typed character.
                    if ((KeyCharacterMap.COMBINING_ACCENT & unicodeChar) != 0) {
                        // Only the accent bits are kept. This event commits nothing and so falls
                        // through to command mapping below.
                        combiner.pendingAccent = unicodeChar & KeyCharacterMap.COMBINING_ACCENT_MASK;
                        codePoint = null;
                    } else {
                        Integer pendingAccent = combiner.pendingAccent;
                        if (pendingAccent != null) {
                            combiner.pendingAccent = null;
                            // getDeadChar returns 0 when the accent and character have no combined
                            // form. Example: with an accent pending and a key that has no accented
                            // form, deadChar is 0, so codePoint falls back to unicodeChar and the
                            // accent is dropped.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a surrogate pair for characters outside the Basic
                        // Multilingual Plane, so the text may be two chars long.
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        commitText = new CommitText(text, 1);
                    } else {
                        commitText = null;
                    }
                } else {
                    commitText = null;
                }
                PreparedSelection preparedSelection = controller.preparedSelection;
                boolean editable = controller.editable;
                boolean handled = false;
                if (commitText != null) {
                    if (editable) {
                        controller.applyCommands(ListHelpers.singletonOf(commitText));
                        preparedSelection.anchor = null;
                    } else {
                        consumed = false;
                    }
                    // For typed text, handled equals consumed: true when committed, false when the
                    // field is not editable.
                    handled = consumed;
                } else if (Comparisons.sameValue(KeyEvents.type(keyEvent), 2)) {
                    int command = controller.keyMapping.map(keyEvent);
                    // A mapped command of 0 means no command, and the event is reported as not
                    // handled.
                    if (command != 0) {
                        boolean modifiesText = true;
                        // The first case group marks commands as not modifying text, and they run
                        // even when the field is not editable. Commands in the second group need
                        // editable; any unlisted value throws. Example: command 20 with editable
                        // false is skipped and false is returned.
                        switch (command) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                modifiesText = false;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                break;
                            default:
                                throw null;
                        }
                        // Commands that change the text only run when the field is editable.
                        if (!modifiesText || editable) {
                            // The applier may set result.value to false, and that becomes the
                            // return value.
                            BooleanHolder result = new BooleanHolder();
                            result.value = true;
                            KeyCommandApplier applier = new KeyCommandApplier(command, controller, result);
                            LayoutSnapshot layoutSnapshot = controller.state.layoutSnapshot();
                            EditorValue currentValue = controller.value;
                            OffsetMap offsetMapping = controller.offsetMapping;
                            SelectionEditor selectionEditor = new SelectionEditor(currentValue, offsetMapping, layoutSnapshot, preparedSelection);
                            applier.invoke(selectionEditor);
                            // onValueChange runs only when the selection range or the text differs
                            // from the current value, so a command that changes nothing causes no
                            // update.
                            if (!RangeChecks.same(selectionEditor.selection, currentValue.selection)
                                    || !Objects.equals(selectionEditor.text, currentValue.text)) {
                                long selection = selectionEditor.selection;
                                EditorValue newValue = EditorValue.copy(currentValue, selectionEditor.text, selection, 4);
                                controller.onValueChange.invoke(newValue);
                            }
                            InputSession inputSession = controller.inputSession;
                            if (inputSession != null) {
                                // The session is marked dirty after every command that ran, even
                                // one that changed nothing.
                                inputSession.dirty = true;
                            }
                            handled = result.value;
                        }
                    }
                }
                return handled;
            }
        }
    }
}
