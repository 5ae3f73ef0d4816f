// Stands in for Compose UI's DrawContext: the canvas being drawn on, the size of the drawing area and its transform.
package drawing;

import graphics.DrawCanvas;

public final class DrawContextImpl {
    public final DrawTransformImpl transform = new DrawTransformImpl(this);

    private final DrawCanvas canvas;

    // The drawing area: width in the high 32 bits, height in the low 32.
    private long size;

    public DrawContextImpl(DrawCanvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }

    public DrawCanvas getCanvas() {
        return canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
