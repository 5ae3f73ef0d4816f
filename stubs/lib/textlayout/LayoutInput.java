// Stands in for Compose UI's TextLayoutInput: the text, its style and size in pixels, the overflow
// mode (textstyle.Overflow) and the box it is laid out in.
package textlayout;

import style.LabelStyle;

public final class LayoutInput {
    public final String text;
    public final LabelStyle style;
    public final float fontSize;
    public final int overflow;
    public final int maxWidth;
    public final int maxHeight;

    public LayoutInput(String text, LabelStyle style, float fontSize, int overflow, int maxWidth, int maxHeight) {
        this.text = text;
        this.style = style;
        this.fontSize = fontSize;
        this.overflow = overflow;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
