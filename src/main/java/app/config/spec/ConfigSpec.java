/*
 * An empty marker interface that extends ConfigSubtype, so it is also a ConfigBase.
 */
package app.config.spec;

public interface ConfigSpec extends ConfigSubtype {
}
