/*
 * An empty marker interface with a nested empty item interface; both extend ClickableLinkSpan.
 */
package app.config.spec;

public interface ConfigHolder extends ClickableLinkSpan {
    public interface ConfigHolderItem extends ClickableLinkSpan {
    }
}
