package app.yaml.bean;

/**
 * Represents a property with a getter and/or a setter method in JavaBeans.
 */
public abstract class Property2 implements Comparable<Property2> {

    public final String name;
    public final Class<?> type;

    public Property2(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public abstract void setValue(Object object, Object value) throws Exception;

    public abstract Object getValue(Object object);

    /**
     * Returns the arguments of a parameterized generic. These are evaluated
     * lazily.
     *
     * @return Actual type arguments or null if this is not a generic type
     */
    public abstract Class<?>[] getActualTypeArguments();

    public boolean isWritable() {
        return true;
    }

    public boolean isReadable() {
        return true;
    }

    public String getName() {
        return name;
    }

    /**
     * Orders by name alone while equals also compares type, so a sorted set keeps only one
     * property per name even when the types differ.
     */
    @Override
    public int compareTo(Property2 o) {
        return name.compareTo(o.name);
    }

    @Override
    public String toString() {
        return getName() + " of " + getType();
    }

    public Class<?> getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Property2) {
            Property2 p = (Property2) obj;
            return name.equals(p.getName()) && type.equals(p.getType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use only name and type.
        return name.hashCode() + type.hashCode();
    }
}
