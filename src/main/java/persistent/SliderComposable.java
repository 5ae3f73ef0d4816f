/*
 * Captures the arguments of one SliderContent.render call so that invoke can repeat it with a
 * given composer. The second invoke argument is read as a number and then discarded.
 */
package persistent;

import runtime.ComposeFlags;
import runtime.ComposerHandle;

import core.VoidResult;

import graphics.GraphicsElement;

import internal.BaseLambda;

import functions.BinaryFunction;

public final class SliderComposable extends BaseLambda implements BinaryFunction {
    public final Float maxValue;

    public final Float step;
    public final SliderContent owner;
    public final GraphicsElement startRange;
    public final GraphicsElement endRange;

    public final Float value;
    public final int changedFlags;
    public SliderComposable(SliderContent owner, Float value, GraphicsElement startRange, GraphicsElement endRange, Float step, Float maxValue, int changedFlags) {
        super(2);
        this.owner = owner;
        this.value = value;
        this.startRange = startRange;
        this.endRange = endRange;
        this.step = step;
        this.maxValue = maxValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj; ((Number) obj2).intValue();
        // Unlike in LabelComposable, the lowest bit is set after updateChangedFlags returns, so it
        // is always present in the flags that render receives.
        final int flagsWithRecompose = ComposeFlags.updateChangedFlags(this.changedFlags) | 1;
        owner.render(value, startRange, endRange, step, maxValue, composer, flagsWithRecompose);
        return VoidResult.INSTANCE;
    }
}
