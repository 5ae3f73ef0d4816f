// Stands in for Compose UI text's OffsetMapping (between the text and its visual transformation).
package editor;

/**
 * Declares no methods; OffsetMapping has both offset conversions.
 */
public interface OffsetMap {
}
