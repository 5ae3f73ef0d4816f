// Stands in for Jetpack Compose runtime's Composer: here it carries what a label draws on
// (an android Canvas and the box it fills) and records the restart lambda of the last run.
package runtime;

import android.graphics.Canvas;

import functions.BinaryFunction;

public final class ComposerHandle {
    public final Canvas canvas;
    public final int width;
    public final int height;

    // Set by the composable that ran last: invoke(newComposer, 0) runs it again with the same arguments.
    public BinaryFunction restart;

    public ComposerHandle(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }
}
