// Stands in for Compose UI's Shadow, handed on to android.graphics.Paint's shadow layer.
package graphics;

import android.graphics.Paint;

public final class ShadowStyle {
    public final int color;
    public final float offsetX;
    public final float offsetY;
    public final float blurRadius;

    public ShadowStyle(int color, float offsetX, float offsetY, float blurRadius) {
        this.color = color;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.blurRadius = blurRadius;
    }

    public void applyTo(Paint paint) {
        // A zero blur clears the shadow here; Compose substitutes Float.MIN_VALUE.
        paint.setShadowLayer(blurRadius, offsetX, offsetY, color);
    }
}
