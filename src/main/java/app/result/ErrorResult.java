/*
 * Bundles an int error code, a message and an optional causing exception, all in public fields
 * filled by the constructor.
 */
package app.result;

public class ErrorResult {
    public int code;
    public String message;
    public Exception cause;
    public ErrorResult(int code, String message, Exception cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
