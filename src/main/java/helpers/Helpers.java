/*
 * Draws an outlined text label straight onto a Canvas. label lays the text out and keeps the
 * layout in a state holder for the draw-behind block. That block strokes the outline, the filled
 * text is painted over it, and the composer records how to repeat the draw.
 */
package helpers;

import app.merchant.DrawBehindLambda;
import app.merchant.LabelComposable;
import app.merchant.StateUpdateLambda;

import cache.CacheScope;

import drawing.DrawContextImpl;

import drawscope.DrawingScope;

import graphics.ApiRepository;
import graphics.DrawCanvas;

import runtime.ComposerHandle;
import runtime.MutableStateHolder;

import style.LabelStyle;

import textlayout.LayoutInput;
import textlayout.LayoutResult;
import textlayout.SpanStyleData;

import textstyle.Overflow;

import unit.UnitValues;

public final class Helpers {
    private Helpers() {
    }

    /**
     * The outlined label: text laid out in the composer's box at fontSize, its stroke (strokeWidth,
     * coloured by brush) drawn behind the filled text; both are clipped to the box when the text
     * overflows it, unless overflow is 3 (visible).
     */
    public static void label(String text, LabelStyle style, long fontSize, long strokeWidth, int overflow, ApiRepository brush, ComposerHandle composer, int changed) {
        MutableStateHolder state = new MutableStateHolder(null);
        LayoutInput input = new LayoutInput(text, style, UnitValues.value(fontSize), overflow, composer.width, composer.height);
        // onTextLayout: the layout is kept in state for the draw block.
        new StateUpdateLambda(state, 0).invoke(new LayoutResult(input));

        CacheScope cache = new CacheScope();
        // Puts the outline drawing into cache.drawBehind, which runs before the text is painted,
        // so the stroke ends up behind the fill.
        new DrawBehindLambda(brush, strokeWidth, state, 1).invoke(cache);

        LayoutResult layout = (LayoutResult) state.getValue();
        DrawCanvas canvas = new DrawCanvas(composer.canvas);
        cache.drawBehind.invoke(new DrawingScope(new DrawContextImpl(canvas, layout.size)));

        SpanStyleData span = style.spanStyle;
        // save and restore confine the clip to this label's paint.
        canvas.save();
        if (layout.hasVisualOverflow() && !Overflow.equal(overflow, 3)) {
            // size packs the width in its high 32 bits and the height in its low 32; for example,
            // width 300 and height 40 give (300 << 32) | 40.
            canvas.clipRect(0F, 0F, (int) (layout.size >> 32), (int) layout.size, 1);
        }
        layout.paragraphs.paint(canvas, span.foreground, Float.NaN, span.shadow, span.decoration, null);
        canvas.restore();

        // SplashLabelView replays this on its next draw, until its text changes.
        composer.restart = new LabelComposable(text, style, fontSize, strokeWidth, overflow, brush, changed);
    }

    /** Kotlin's radix check: the radix itself, or IllegalArgumentException outside 2..36. */
    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
