/*
 * Draws a stored text layout behind content, with the branch field picking the job. With branch 0,
 * invoke takes a DrawingScope and reads the LayoutResult from layoutState. It then saves the
 * canvas, translates and possibly clips it, and paints the paragraphs with the captured brush and
 * a stroke sized from size. Finally it restores the canvas and the context size. Any other branch
 * takes a CacheScope and registers a branch-0 copy of itself through onDrawBehind, so the draw
 * path runs later from the cache.
 */
package app.merchant;

import cache.CacheScope;

import core.VoidResult;

import drawing.DrawContextImpl;
import drawing.DrawTransformImpl;
import drawing.IndexedLambda;

import drawscope.DrawingScope;
import drawscope.StrokeStyle;

import functions.UnaryFunction;

import geometry.PointOffset;

import graphics.ApiRepository;
import graphics.DrawCanvas;
import graphics.ShadowStyle;

import internal.BaseLambda;
import kotlin.jvm.internal.Intrinsics;

import runtime.MutableStateHolder;

import textlayout.LayoutInput;
import textlayout.LayoutResult;
import textlayout.SpanStyleData;

import textstyle.Overflow;

import unit.UnitValues;

public final class DrawBehindLambda extends BaseLambda implements UnaryFunction {
    public final MutableStateHolder layoutState;

    public final ApiRepository brush;

    public final long size;

    // 0 draws the layout, any other value wraps it for drawWithCache
    public final int branch;
    public DrawBehindLambda(ApiRepository brush, long size, MutableStateHolder layoutState, int branch) {
        super(1);
        this.branch = branch;
        this.brush = brush;
        this.size = size;
        this.layoutState = layoutState;
    }
    @Override
    public final Object invoke(Object obj) {
        DrawingScope scope;
        switch (this.branch) {
            case 0:{
                scope = (DrawingScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$onDrawBehind");
                scope.drawContext().getCanvas();
                LayoutResult layoutResult = (LayoutResult) this.layoutState.getValue();
                // checkNotNull throws if the holder has no layout yet, so drawing only works after
                // a layout result has been stored.
                Intrinsics.checkNotNull(layoutResult);
                // Stroke width and miter are both half the size value: a size worth 4 gives a
                // width and a miter of 2.
                float miter = UnitValues.value(this.size) / 2F;
                float width = UnitValues.value(this.size) / 2F;
                StrokeStyle stroke = new StrokeStyle(width, miter, 0, 1, 20);
                long origin = PointOffset.DEFAULT;
                LayoutInput input = layoutResult.input;
                SpanStyleData spanStyle = input.style.spanStyle;
                ShadowStyle shadow = spanStyle.shadow;
                DrawContextImpl context = scope.drawContext();
                long savedSize = context.getSize();
                // This save is paired with the restore after painting, so the translate and clip
                // below do not leak into later drawing in the same scope.
                context.getCanvas().save();
                float x = PointOffset.getX(origin); float y = PointOffset.getY(origin); DrawTransformImpl transform = context.transform;
                DrawContextImpl innerContext = transform.context;
                innerContext.getCanvas().translate(x, y);
                // Clipping happens only when the layout overflows visually and its overflow mode
                // is not 3; the clip runs from the origin to the layout size.
                if (layoutResult.hasVisualOverflow() && !Overflow.equal(input.overflow, 3)) {
                    float top = 0F; long resultSize = layoutResult.size;
                    // The packed layout size holds the width in the high 32 bits and the height in
                    // the low 32 bits; each is cast to int and widened back to float for clipRect.
                    int right = (int)(resultSize >> 32); float left = 0F; int bottom = (int)(resultSize & 0xFFFFFFFFL);
                    innerContext.getCanvas().clipRect(left, top, right, bottom, 1);
                }
                DrawCanvas canvas = scope.drawContext().getCanvas();
                // Float.isNaN(Float.NaN) is true, so alpha always takes the span style's
                // foreground alpha.
                float foregroundAlpha = spanStyle.foreground.getAlpha(); float alpha = Float.isNaN(Float.NaN) ? foregroundAlpha : Float.NaN;
                layoutResult.paragraphs.paint(canvas, this.brush, alpha, shadow, spanStyle.decoration, stroke);

                context.getCanvas().restore();
                context.setSize(savedSize);
        return VoidResult.INSTANCE; }
            default:
                CacheScope cacheScope = (CacheScope) obj;
                Intrinsics.checkNotNullParameter(cacheScope, "$this$drawWithCache");
                // The copy keeps brush, size and state but uses branch 0, so it takes the draw
                // path.
                DrawBehindLambda drawBehind = new DrawBehindLambda(this.brush, this.size, this.layoutState, 0);
                return cacheScope.onDrawBehind(new IndexedLambda(12, drawBehind));
                }

        }
    }
