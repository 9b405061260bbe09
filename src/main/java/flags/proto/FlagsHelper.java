/*
 * Declares a final class with no fields or methods of its own.
 */
package flags.proto;

public final class FlagsHelper {
}
