/*
 * Checks how SplashLabelView draws its outlined text by recording canvas calls. Recorder logs each
 * clip size and, for each text draw, the paint's style and colour, and draw lays the view out at a
 * given size before drawing into a fresh Recorder. The stroke pass must come before the fill pass.
 * When the box is too short for the text, each pass is clipped to the view's bounds.
 */
package app.splash;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import graphics.ApiRepository;
import helpers.Helpers;
import runtime.ComposerHandle;
import style.LabelStyle;
import textlayout.SpanStyleData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashLabelTest {
    static final String TEXT = "Looking up the site";
    /**
     * The expected entries are a black stroke pass, a white fill pass and a clip to a 300 by 10
     * box.
     */
    static final String STROKE = "STROKE ff000000", FILL = "FILL ffffffff", CLIP = "clip 300x10";

    // Keeps the clips and the text draws, in order, with the paint's style and colour.
    static class Recorder extends Canvas {
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean clipRect(float left, float top, float right, float bottom) {
            // Width and height are truncated to ints, so a 300 by 10 rect reads "clip 300x10".
            calls.add("clip " + (int) (right - left) + "x" + (int) (bottom - top));
            return super.clipRect(left, top, right, bottom);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            // Text draws are only recorded and never passed on, so the list shows the paint state
            // at each pass.
            calls.add(paint.getStyle() + " " + Integer.toHexString(paint.getColor()));
        }
    }

    static List<String> draw(SplashLabelView view, int width, int height) {
        view.layout(0, 0, width, height);
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas.calls;
    }

    @Test
    public void strokeIsDrawnBehindTheText() {
        SplashLabelView view = new SplashLabelView(RuntimeEnvironment.getApplication(), null);
        view.setText(TEXT);
        assertEquals(Arrays.asList(STROKE, FILL), draw(view, 300, 200));
    }

    @Test
    public void clipsWhenTheTextOverflowsUnlessOverflowIsVisible() {
        SplashLabelView view = new SplashLabelView(RuntimeEnvironment.getApplication(), null);
        view.setText(TEXT);
        // At height 10 each pass gets its own clip, giving clip, stroke, clip, fill.
        assertEquals(Arrays.asList(CLIP, STROKE, CLIP, FILL), draw(view, 300, 10));

        // Overflow 3 (visible) never clips.
        Recorder canvas = new Recorder();
        LabelStyle style = new LabelStyle(new SpanStyleData(new ApiRepository(Color.WHITE), null, 0));
        // Sizes are passed as raw float bits widened to long: 18 for the text and 6 for the
        // stroke.
        long size = Float.floatToRawIntBits(18F), stroke = Float.floatToRawIntBits(6F);
        Helpers.label(TEXT, style, size, stroke, 3, new ApiRepository(Color.BLACK), new ComposerHandle(canvas, 300, 10), 0);
        assertEquals(Arrays.asList(STROKE, FILL), canvas.calls);
    }
}
