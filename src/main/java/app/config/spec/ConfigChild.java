/*
 * An empty marker interface that extends ConfigSubtype and declares no methods.
 */
package app.config.spec;

public interface ConfigChild extends ConfigSubtype {
}
