/*
 * Final, empty subclass of AdExtension that adds no members.
 */
package app.base;

public final class DefaultBase extends AdExtension {
}
