// Stands in for Compose UI's TextLayoutResult: the laid-out paragraphs and the size they take in
// their box (width in the high 32 bits, height in the low 32).
package textlayout;

public final class LayoutResult {
    public final LayoutInput input;
    public final Paragraphs paragraphs;
    public final long size;

    public LayoutResult(LayoutInput input) {
        this.input = input;
        this.paragraphs = new Paragraphs(input);
        int height = Math.min(paragraphs.layout.getHeight(), input.maxHeight);
        this.size = ((long) input.maxWidth << 32) | (height & 0xFFFFFFFFL);
    }

    // True when the text is taller than its box.
    public boolean hasVisualOverflow() {
        // Only height counts here, while Compose also reports text that is wider than its box.
        return paragraphs.layout.getHeight() > (int) size;
    }
}
