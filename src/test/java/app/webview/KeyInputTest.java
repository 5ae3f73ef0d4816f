/*
 * Drives a KeyInputController holding "ab" with key-down events through KeyInputHandler, which is
 * bound to its processKeyInput. Every change is published as a new EditorValue into published.
 * Tests read text and cursor from the last entry and count entries to show that ignored keys
 * publish nothing. GraveAccentKey makes the grave key type a combining accent so dead-key
 * composition can be followed.
 */
package app.webview;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import editor.EditorValue;

import keys.KeyInput;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowKeyCharacterMap;

import ranges.RangeChecks;

import textfield.KeyInputController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyInputTest.GraveAccentKey.class)
public class KeyInputTest {
    // The grave key types a combining grave accent (a dead key).
    @Implements(KeyCharacterMap.class)
    public static class GraveAccentKey extends ShadowKeyCharacterMap {
        @Implementation
        protected static char nativeGetCharacter(long ptr, int keyCode, int metaState) {
            // Every other key falls back to Robolectric's own key map.
            return keyCode == KeyEvent.KEYCODE_GRAVE ? '\u0300' : ShadowKeyCharacterMap.nativeGetCharacter(ptr, keyCode, metaState);
        }
    }

    private final List<EditorValue> published = new ArrayList<>();

    // "ab" with the cursor between a and b.
    private KeyInputController field(boolean editable) {
        return new KeyInputController(new EditorValue("ab", RangeChecks.pack(1, 1)), editable,
                value -> {
                    published.add((EditorValue) value);
                    return Unit.INSTANCE;
                });
    }

    private boolean press(KeyInputController field, int keyCode) {
        // A new handler is bound to the given field on each press, and its result is the Boolean
        // from processKeyInput.
        KeyInputHandler handler = new KeyInputHandler(1, field, KeyInputController.class, "processKeyInput",
                "processKeyInput(Landroid/view/KeyEvent;)Z", 0, 2);
        return (Boolean) handler.invoke(new KeyInput(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    private void assertPublished(String text, int cursor) {
        EditorValue last = published.get(published.size() - 1);
        assertEquals(text, last.text);
        // pack(cursor, cursor) is a collapsed selection, so this checks a caret with nothing
        // selected.
        assertEquals(RangeChecks.pack(cursor, cursor), last.selection);
    }

    @Test
    public void typesCombinesDeletesAndIgnores() {
        KeyInputController editable = field(true);
        assertTrue(press(editable, KeyEvent.KEYCODE_X));
        assertPublished("axb", 2);
        // The accent alone is held back and reported unhandled; the next letter takes it.
        assertFalse(press(editable, KeyEvent.KEYCODE_GRAVE));
        assertEquals(1, published.size());
        assertTrue(press(editable, KeyEvent.KEYCODE_E));
        // As the results show, each press acts on the original "ab" with the cursor at 1: x gives
        // "axb", e with the held accent gives "aèb", and delete removes a, leaving "b" with the
        // cursor at 0.
        assertPublished("a\u00e8b", 2);
        assertTrue(press(editable, KeyEvent.KEYCODE_DEL));
        assertPublished("b", 0);
        // F1 types nothing, so it is reported unhandled and publishes nothing.
        assertFalse(press(editable, KeyEvent.KEYCODE_F1));

        KeyInputController readOnly = field(false);
        assertFalse(press(readOnly, KeyEvent.KEYCODE_DEL));
        assertFalse(press(readOnly, KeyEvent.KEYCODE_X));
        // The read-only field handles neither key, leaving only the three entries from x, è and
        // delete.
        assertEquals(3, published.size());
    }
}
