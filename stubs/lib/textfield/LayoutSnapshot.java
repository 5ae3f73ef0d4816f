// Stands in for Compose foundation's TextLayoutResultProxy: the field's last text layout.
package textfield;

public class LayoutSnapshot {
}
