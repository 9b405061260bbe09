package app.data3;

/**
 * Loads classes by their full name.
 */
public class BaseClassLoader {

    public Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
