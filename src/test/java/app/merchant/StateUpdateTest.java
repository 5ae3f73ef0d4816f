/*
 * Exercises three small callable objects and checks what reached the holder, registry or callback.
 * StateUpdateLambda writes into, or calls through, a MutableStateHolder. ActivityResultHandler
 * removes an observer from SnapshotRegistry. SliderComposable replays its captured arguments into
 * a SliderContent.
 */
package app.merchant;

import android.content.res.Configuration;

import app.webview.ActivityResultHandler;

import functions.UnaryFunction;

import geometry.PointOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import persistent.SliderComposable;
import persistent.SliderContent;

import runtime.ComposerHandle;
import runtime.MutableStateHolder;

import snapshots.SnapshotRegistry;

import support.LambdaBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import graphics.GraphicsElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class StateUpdateTest {
    @Test
    public void storesCopyAndCallsHeldFunction() {
        MutableStateHolder holder = new MutableStateHolder(null);
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.5f;
        // With 1 the lambda stores its argument; changing fontScale to 2 afterwards shows that a
        // separate copy holding 1.5 was stored.
        new StateUpdateLambda(holder, 1).invoke(configuration);
        configuration.fontScale = 2f;
        assertNotSame(configuration, holder.getValue());
        assertEquals(1.5f, ((Configuration) holder.getValue()).fontScale, 0f);

        List<Object> seen = new ArrayList<>();
        // With a function in the holder, 2 and 3 call it: the first call returns 1 * 10 = 10, and
        // seen keeps each argument in call order.
        holder.setValue((UnaryFunction) value -> {
            seen.add(value);
            return seen.size() * 10f;
        });
        assertEquals(10f, new StateUpdateLambda(holder, 2).invoke(1.5f));
        new StateUpdateLambda(holder, 3).invoke(new PointOffset(42L));
        assertEquals(1.5f, seen.get(0));
        assertEquals(42L, ((PointOffset) seen.get(1)).packedValue);
    }

    @Test
    public void disposeDropsOnlyFirstEqualObserver() {
        LambdaBase observer = new LambdaBase(0) { };
        LambdaBase other = new LambdaBase(0) { };
        List<Object> registered = Arrays.asList(other, observer, observer);
        // registered is an Arrays.asList view, which cannot shrink; the last assert shows dispose
        // left it unchanged and put a new list in the registry.
        SnapshotRegistry.observers = registered;
        new ActivityResultHandler(1, observer).dispose();
        // Of the two equal observers, only the first is removed.
        assertEquals(Arrays.asList(other, observer), SnapshotRegistry.observers);
        assertEquals(Arrays.asList(other, observer, observer), registered);
    }

    @Test
    public void sliderRendersAgainWithCapturedArguments() {
        List<Object> rendered = new ArrayList<>();
        SliderContent content = (value, start, end, step, max, composer, flags) ->
                rendered.addAll(Arrays.asList(value, start, end, step, max, composer, flags));
        GraphicsElement start = new GraphicsElement();
        GraphicsElement end = new GraphicsElement();
        ComposerHandle composer = new ComposerHandle(null, 0, 0);
        new SliderComposable(content, 0.5f, start, end, 0.1f, 1f, 6).invoke(composer, 0);
        // The flags passed as 6 arrive as 7, so the low bit is set before the callback; every
        // other argument passes through unchanged.
        assertEquals(Arrays.asList(0.5f, start, end, 0.1f, 1f, composer, 7), rendered);
    }
}
