/*
 * Stands in for a name with no matching field. It accepts and discards any value, returns the
 * object it is given as the value, and reports an empty array of type arguments.
 */
package app.yaml.bean;

public class VirtualProperty extends Property2 {
    public VirtualProperty(String name) {
        super(name, Object.class);
    }

    @Override
    public void setValue(Object object, Object value) throws Exception {

    }

    @Override
    public Object getValue(Object object) {
        return object;
    }

    @Override
    public Class<?>[] getActualTypeArguments() {
        return new Class<?>[0];
    }

}
