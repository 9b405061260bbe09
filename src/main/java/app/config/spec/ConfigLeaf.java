/*
 * An empty marker interface that extends ConfigMarker and adds no members.
 */
package app.config.spec;

public interface ConfigLeaf extends ConfigMarker {
}
