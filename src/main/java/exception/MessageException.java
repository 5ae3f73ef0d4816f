/*
 * Throwable that carries only a message; since it extends neither Exception nor Error, it is a
 * checked type.
 */
package exception;

public final class MessageException extends Throwable {

    public MessageException(final String message) {
        super(message);
    }
}
