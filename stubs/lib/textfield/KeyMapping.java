// Stands in for Compose foundation's platform KeyMapping: hardware keys to key command numbers.
package textfield;

import android.view.KeyEvent;

/**
 * Commands 1-17 and 26-43 move or select, 18-25 and 44-48 edit; 0 is no command.
 */
public final class KeyMapping {
    public static final int LEFT_CHAR = 1;
    public static final int RIGHT_CHAR = 2;
    public static final int LINE_START = 7;
    public static final int LINE_END = 8;
    public static final int DELETE_PREV_CHAR = 20;
    public static final int DELETE_NEXT_CHAR = 21;
    public static final int SELECT_ALL = 26;
    public static final int NEW_LINE = 46;

    public int map(KeyEvent event) {
        int code = event.getKeyCode();
        // With Ctrl down only A maps here, while Compose also maps Ctrl with C, V, X and Z to
        // copy, paste, cut and undo.
        if (event.isCtrlPressed()) {
            return code == KeyEvent.KEYCODE_A ? SELECT_ALL : 0;
        }
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return LEFT_CHAR;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return RIGHT_CHAR;
            case KeyEvent.KEYCODE_MOVE_HOME:
                return LINE_START;
            case KeyEvent.KEYCODE_MOVE_END:
                return LINE_END;
            case KeyEvent.KEYCODE_DEL:
                return DELETE_PREV_CHAR;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return DELETE_NEXT_CHAR;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return NEW_LINE;
            default:
                return 0;
        }
    }
}
