/*
 * Declares a public final class that declares no members at all.
 */
package flags.proto;

public final class FlagDefaults {
}
