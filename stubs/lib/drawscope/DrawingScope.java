// Stands in for Compose UI's DrawScope: the receiver of a draw block.
package drawscope;

import drawing.DrawContextImpl;

public final class DrawingScope {
    private final DrawContextImpl context;

    public DrawingScope(DrawContextImpl context) {
        this.context = context;
    }

    public DrawContextImpl drawContext() {
        return context;
    }
}
