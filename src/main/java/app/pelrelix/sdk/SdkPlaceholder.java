/*
 * Declares an empty final class with no members or behavior.
 */
package app.pelrelix.sdk;

public final class SdkPlaceholder {}
