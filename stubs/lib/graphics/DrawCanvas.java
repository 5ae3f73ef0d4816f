// Stands in for Compose UI's Canvas, handing on to android.graphics.Canvas.
package graphics;

import android.graphics.Canvas;

public final class DrawCanvas {
    public final Canvas nativeCanvas;

    public DrawCanvas(Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }

    public void save() {
        nativeCanvas.save();
    }

    public void restore() {
        nativeCanvas.restore();
    }

    public void translate(float x, float y) {
        nativeCanvas.translate(x, y);
    }

    // op as Compose's ClipOp: 0 cuts the rectangle out, 1 keeps only its inside.
    public void clipRect(float left, float top, float right, float bottom, int op) {
        if (op == 0) {
            nativeCanvas.clipOutRect(left, top, right, bottom);
        } else {
            nativeCanvas.clipRect(left, top, right, bottom);
        }
    }
}
