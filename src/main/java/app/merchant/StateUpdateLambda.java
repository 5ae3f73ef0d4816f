/*
 * Writes to or reads from one shared MutableStateHolder, with branch picking the input type and
 * the action. Branches 0 and 1 store a value in the holder. Branch 2 and every other value treat
 * the holder's current value as a UnaryFunction and call it.
 */
package app.merchant;

import runtime.MutableStateHolder;

import core.VoidResult;

import android.content.res.Configuration;

import textlayout.LayoutResult;

import functions.UnaryFunction;
import geometry.PointOffset;
import internal.BaseLambda;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateLambda extends BaseLambda implements UnaryFunction {

    public final int branch; public final MutableStateHolder state;

    public StateUpdateLambda(MutableStateHolder state, int branch) {
        super(1);
        this.branch = branch;
        this.state = state;}

    @Override
    public final Object invoke(Object obj) {
        VoidResult unit = VoidResult.INSTANCE;
        final MutableStateHolder holder = this.state;
        switch (branch) {
            case 0: {
                final LayoutResult layoutResult = (LayoutResult) obj; Intrinsics.checkNotNullParameter(layoutResult, "it");
                holder.setValue(layoutResult);
                return unit;
            }
            case 1: {
                Configuration configuration = (Configuration) obj;
                // The Configuration copy constructor gives the holder its own snapshot, so later
                // changes to the passed object leave the stored value alone.
                Configuration copy = new Configuration(configuration);
                holder.setValue(copy);
                return unit;
            }
            case 2: {
                float floatValue = ((Number) obj).floatValue();
                // The stored function must return a Float, or this cast throws.
                return (Float) ((UnaryFunction) holder.getValue()).invoke(floatValue);
            }
            default: {
                // The offset is unpacked and rewrapped in a new PointOffset with the same packed
                // value; this branch returns unit, not the function's result.
                long packed = ((PointOffset) obj).packedValue;
                ((UnaryFunction) holder.getValue()).invoke(new PointOffset(packed));
                return unit;
            }
        }
    }
    }
