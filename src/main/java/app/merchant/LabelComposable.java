/*
 * Captures the arguments of one label call so that invoke can run Helpers.label again with a given
 * composer. The second invoke argument is read as a number and discarded, and only the stored
 * changedFlags feed the new call.
 */
package app.merchant;

import runtime.ComposeFlags;
import runtime.ComposerHandle;

import helpers.Helpers;

import core.VoidResult;

import graphics.ApiRepository;

import functions.BinaryFunction;
import internal.BaseLambda;

import style.LabelStyle;

public final class LabelComposable extends BaseLambda implements BinaryFunction {
    public final LabelStyle textStyle;

    public final String text;

    public final ApiRepository brush;

    public final int changedFlags;

    public final long fontSize;
    public final long strokeWidth;

    public final int overflow;
    public LabelComposable(String text, LabelStyle textStyle, long fontSize, long strokeWidth, int overflow, ApiRepository brush, int changedFlags) {
        super(2);
        this.text = text;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.strokeWidth = strokeWidth;
        this.overflow = overflow;
        this.brush = brush;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj; ((Number) obj2).intValue();
        // The lowest bit is set on the captured flags before updateChangedFlags normalises them,
        // and that result is what the label call receives.
        int changed = ComposeFlags.updateChangedFlags(this.changedFlags | 1);

        // Re-run the label composable with the captured arguments and the current composer.
        Helpers.label(text, textStyle, fontSize, strokeWidth, overflow, brush, composer, changed);

        return VoidResult.INSTANCE;
    }
}
