// Stands in for Compose UI's TextStyle: the span style a label is drawn with.
package style;

import textlayout.SpanStyleData;

public final class LabelStyle {
    public final SpanStyleData spanStyle;

    public LabelStyle(SpanStyleData spanStyle) {
        this.spanStyle = spanStyle;
    }
}
