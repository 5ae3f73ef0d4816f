// Stands in for Compose UI text's AndroidTextPaint: the TextPaint text is drawn with.
package painting;

import android.text.TextPaint;

public class LocalizedTextPaint extends TextPaint {
    public LocalizedTextPaint(int flags) {
        super(flags);
    }
}
