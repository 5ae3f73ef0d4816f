// Stands in for Compose UI's SpanStyle: the text's foreground brush, its shadow (or null) and its
// decoration as android.graphics.Paint flags (UNDERLINE_TEXT_FLAG, STRIKE_THRU_TEXT_FLAG).
package textlayout;

import graphics.ApiRepository;
import graphics.ShadowStyle;

public final class SpanStyleData {
    public final ApiRepository foreground;
    public final ShadowStyle shadow;
    public final int decoration;

    public SpanStyleData(ApiRepository foreground, ShadowStyle shadow, int decoration) {
        this.foreground = foreground;
        this.shadow = shadow;
        this.decoration = decoration;
    }
}
