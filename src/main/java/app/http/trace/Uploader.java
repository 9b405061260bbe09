/*
 * Declares an empty final class that cannot be subclassed and holds nothing.
 */
package app.http.trace;

public final class Uploader {
}
