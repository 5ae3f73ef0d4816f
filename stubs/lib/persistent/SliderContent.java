// Stands in for Compose Material's Slider composable: whatever renders the slider.
package persistent;

import graphics.GraphicsElement;
import runtime.ComposerHandle;

public interface SliderContent {
    void render(Float value, GraphicsElement startRange, GraphicsElement endRange, Float step, Float maxValue,
            ComposerHandle composer, int changedFlags);
}
