package pages;

/**
 * Base of the classes that hold a feature's page keys.
 */
public class AdExtension {
}
