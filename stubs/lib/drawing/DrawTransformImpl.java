// Stands in for Compose UI's DrawTransform: transforms go to the canvas of its draw context.
package drawing;

/**
 * Has no transform methods, unlike Compose's DrawTransform.
 */
public final class DrawTransformImpl {
    public final DrawContextImpl context;

    public DrawTransformImpl(DrawContextImpl context) {
        this.context = context;
    }
}
