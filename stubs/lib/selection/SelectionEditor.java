// Stands in for Compose foundation's TextFieldPreparedSelection: edits a copy of the text and selection.
package selection;

import editor.EditorValue;
import editor.OffsetMap;

import ranges.RangeChecks;

import textfield.LayoutSnapshot;

public final class SelectionEditor {
    public String text;
    public long selection;

    /**
     * offsetMapping, layout and prepared are ignored here, while Compose's version maps offsets
     * and finds lines through them.
     */
    public SelectionEditor(EditorValue value, OffsetMap offsetMapping, LayoutSnapshot layout, PreparedSelection prepared) {
        this.text = value.text;
        this.selection = value.selection;
    }

    private int min() {
        return Math.min(RangeChecks.start(selection), RangeChecks.end(selection));
    }

    private int max() {
        return Math.max(RangeChecks.start(selection), RangeChecks.end(selection));
    }

    private boolean collapsed() {
        return min() == max();
    }

    private int before(int offset) {
        return offset > 0 ? text.offsetByCodePoints(offset, -1) : 0;
    }

    private int after(int offset) {
        return offset < text.length() ? text.offsetByCodePoints(offset, 1) : offset;
    }

    private void cursorAt(int offset) {
        selection = RangeChecks.pack(offset, offset);
    }

    // A selection collapses to its near end; a cursor moves by one character.
    public void moveLeft() {
        cursorAt(collapsed() ? before(min()) : min());
    }

    public void moveRight() {
        cursorAt(collapsed() ? after(max()) : max());
    }

    /**
     * Lines end only at '\n' here, while Compose takes line bounds from the layout, so wrapped
     * lines count there too.
     */
    public void moveToLineStart() {
        cursorAt(text.lastIndexOf('\n', min() - 1) + 1);
    }

    public void moveToLineEnd() {
        int end = text.indexOf('\n', max());
        cursorAt(end < 0 ? text.length() : end);
    }

    public void selectAll() {
        selection = RangeChecks.pack(0, text.length());
    }

    // Deletes the selection, or the character before / after a cursor.
    public void deleteBefore() {
        if (collapsed()) selection = RangeChecks.pack(before(min()), min());
        replace("", 1);
    }

    public void deleteAfter() {
        if (collapsed()) selection = RangeChecks.pack(max(), after(max()));
        replace("", 1);
    }

    /**
     * Puts insert in place of the selection. As in an IME commit, a positive newCursorPosition
     * counts from the end of the inserted text (1 = right after it), any other from its start.
     */
    public void replace(String insert, int newCursorPosition) {
        int start = min();
        text = text.substring(0, start) + insert + text.substring(max());
        int cursor = newCursorPosition > 0 ? start + insert.length() + newCursorPosition - 1 : start + newCursorPosition;
        cursorAt(Math.max(0, Math.min(cursor, text.length())));
    }
}
