/*
 * An empty marker interface that extends ClickableLinkSpan and declares no methods.
 */
package app.config.spec;

public interface ConfigMarker extends ClickableLinkSpan {
}
