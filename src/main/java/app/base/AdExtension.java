package app.base;

/**
 * Base of the package's default classes.
 */
public class AdExtension {
}
