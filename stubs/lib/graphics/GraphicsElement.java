// Stands in for a Compose UI graphics value the slider is rendered with; it is only passed along.
package graphics;

public final class GraphicsElement {
}
