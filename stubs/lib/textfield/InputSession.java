// Stands in for Compose foundation's TextInputSession (the IME connection).
package textfield;

public final class InputSession {
    public boolean dirty;
}
