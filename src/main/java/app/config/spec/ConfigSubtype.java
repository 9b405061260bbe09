/*
 * An empty marker interface that extends ConfigBase and is the parent of ConfigChild and
 * ConfigSpec.
 */
package app.config.spec;

public interface ConfigSubtype extends ConfigBase {
}
