// Stands in for Compose UI's MultiParagraph: android.text.StaticLayout breaks the lines, the
// canvas draws them one by one with the layout's paint.
package textlayout;

import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;

import drawscope.StrokeStyle;

import graphics.ApiRepository;
import graphics.DrawCanvas;
import graphics.ShadowStyle;

public final class Paragraphs {
    public final StaticLayout layout;

    public Paragraphs(LayoutInput input) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(input.fontSize);
        // Overflow, style and maxHeight go unused here, so no ellipsis is ever added, unlike
        // Compose, which ellipsizes under TextOverflow.Ellipsis.
        layout = StaticLayout.Builder.obtain(input.text, 0, input.text.length(), paint, Math.max(input.maxWidth, 0)).build();
    }

    // Draws every line with brush at alpha (0..1, NaN keeps the brush's own): outlined when
    // stroke is given, filled when it is null.
    public void paint(DrawCanvas canvas, ApiRepository brush, float alpha, ShadowStyle shadow, int decoration, StrokeStyle stroke) {
        TextPaint paint = layout.getPaint();
        brush.applyTo(paint, alpha);
        paint.clearShadowLayer();
        if (shadow != null) {
            shadow.applyTo(paint);
        }
        paint.setUnderlineText((decoration & Paint.UNDERLINE_TEXT_FLAG) != 0);
        paint.setStrikeThruText((decoration & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        if (stroke != null) {
            stroke.applyTo(paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            canvas.nativeCanvas.drawText(layout.getText(), layout.getLineStart(line), layout.getLineVisibleEnd(line),
                    layout.getLineLeft(line), layout.getLineBaseline(line), paint);
        }
    }
}
