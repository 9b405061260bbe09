package app.authorize;

/**
 * Names of another app's components.
 */
public final class ComponentUtils {

    private ComponentUtils() {
    }

    /** The full class name of a component given relative to its app's package. */
    public static String getComponentClassName(String packageName, String classPath) {
        return packageName + "." + classPath;
    }
}
