// Stands in for Compose UI's AndroidCompositionLocals.android.kt (LocalConfiguration).
package androidx.compose.ui.platform;

import runtime.ProvidableLocal;

public final class AndroidCompositionLocals_androidKt {
    public static final ProvidableLocal a = new ProvidableLocal();

    private AndroidCompositionLocals_androidKt() {
    }
}
