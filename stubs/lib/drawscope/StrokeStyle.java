// Stands in for Compose UI's Stroke draw style: width and miter in pixels, cap (0 butt, 1 round,
// 2 square) and join (0 miter, 1 round, 2 bevel) in the order of android.graphics.Paint's enums.
package drawscope;

import android.graphics.Paint;

public final class StrokeStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    // mask is Kotlin's default-arguments mask of the generated constructor; every argument is given here.
    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this.width = width;
        this.miter = miter;
        this.cap = cap;
        this.join = join;
    }

    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeMiter(miter);
        paint.setStrokeCap(Paint.Cap.values()[cap]);
        paint.setStrokeJoin(Paint.Join.values()[join]);
    }
}
