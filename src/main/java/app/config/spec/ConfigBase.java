/*
 * An empty marker interface that extends ClickableLinkSpan and adds no members.
 */
package app.config.spec;

public interface ConfigBase extends ClickableLinkSpan {
}
