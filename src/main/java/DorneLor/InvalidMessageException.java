package DorneLor;

/**
 * Thrown by Protocol for a message from the engine that fits none of its formats.
 */
public class InvalidMessageException extends Exception {
    public InvalidMessageException(String message) {
        super(message);
    }
}
