package app.merchant;

import runtime.ComposeFlags;
import runtime.ComposerHandle;

import helpers.Helpers;

import core.VoidResult;

import graphics.ApiRepository;

import functions.BinaryFunction;
import internal.BaseLambda;

import style.LabelStyle;

/**
 * Captures the label arguments so the label can be run again with the same values and a new
 * composer.
 */
public final class LabelComposable extends BaseLambda implements BinaryFunction {
    public final LabelStyle textStyle;

    public final String text;

    public final ApiRepository modifier;

    public final int changedFlags;

    public final long startX;
    public final long startY;

    public final int maxLines;
    public LabelComposable(String text, LabelStyle textStyle, long startX, long startY, int maxLines, ApiRepository modifier, int changedFlags) {
        super(2);
        this.text = text;
        this.textStyle = textStyle;
        this.startX = startX;
        this.startY = startY;
        this.maxLines = maxLines;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        VoidResult unit = VoidResult.INSTANCE;
        // The second argument is only unboxed; its value is not used.
        ComposerHandle composer = (ComposerHandle) obj; ((Number) obj2).intValue();
        // Bit 1 is set in the captured flags before updateChangedFlags runs, unlike the slider,
        // which sets it after.
        int changed = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        final ApiRepository apiRepository = this.modifier;
                final long startXValue = this.startX;
        final long startYValue = this.startY;

        // Re-run the label composable with the captured arguments and the current composer.
        Helpers.label(text, textStyle, startXValue, startYValue, maxLines, apiRepository, composer, changed);

        return unit;
    }
}
