/*
 * Resolves class names with a package fallback for simple names, using Class.forName first and
 * BaseClassLoader's loadClass otherwise.
 */
package app.data3;

public class PrefixClassLoader extends BaseClassLoader {

    public String packageName;

    public PrefixClassLoader(String packageName) {
        this.packageName = packageName;
    }

    // Simple names are first looked up in the configured package.
    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        // Example: with packageName "a.b", "Foo" tries "a.b.Foo" first, while "x.Foo" goes
        // straight to the base loader.
        if (className.indexOf('.') < 0) {
            try {
                // A miss is swallowed so the base loader still receives the original simple name.
                return Class.forName(packageName + "." + className);
            } catch (ClassNotFoundException e) {
                // ignore
            }
        }
        return super.loadClass(className);
    }
}
