// Stands in for Compose UI's Brush (a solid colour): what colours a stroke or a fill.
package graphics;

import android.graphics.Color;
import android.graphics.Paint;

public final class ApiRepository {
    public final int color;

    public ApiRepository(int color) {
        this.color = color;
    }

    public float getAlpha() {
        return Color.alpha(color) / 255F;
    }

    // alpha in 0..1 replaces the colour's own; NaN keeps it.
    public void applyTo(Paint paint, float alpha) {
        paint.setColor(color);
        if (!Float.isNaN(alpha)) {
            // This replaces the alpha; Compose's SolidColor multiplies the colour's alpha by it.
            paint.setAlpha(Math.round(alpha * 255));
        }
    }
}
