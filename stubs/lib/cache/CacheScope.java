// Stands in for Compose UI's CacheDrawScope (Modifier.drawWithCache): keeps the block given to onDrawBehind.
package cache;

import kotlin.jvm.functions.Function1;

public final class CacheScope {
    public Function1<Object, Object> drawBehind;

    // Returns the registered block, which plays the part of Compose's DrawResult.
    public Object onDrawBehind(Function1<Object, Object> block) {
        drawBehind = block;
        return block;
    }
}
