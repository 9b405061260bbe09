/*
 * Exposes one reflected field as a Property2. It reads and writes the field directly and calls
 * setAccessible so that private fields also work.
 */
package app.yaml.bean;

import org.yaml.snakeyaml.error.YAMLException;

import java.lang.reflect.Field;

/**
 * Represents a public or private field as a bean property.
 */
public class FieldProperty extends GenericProperty {
    public final Field field;

    public FieldProperty(Field field) {
        super(field.getName(), field.getType(), field.getGenericType());
        this.field = field;
        field.setAccessible(true);
    }

    @Override
    public void setValue(Object object, Object value) throws Exception {
        // Reflection exceptions propagate to the caller unwrapped here, while getValue wraps them
        // in YAMLException.
        field.set(object, value);
    }

    @Override
    public Object getValue(Object javaBean) {
        try {
            return field.get(javaBean);
        } catch (Exception e) {
            throw new YAMLException("Unable to access field " + field.getName() + " on object "
                    + javaBean + " : " + e);
        }
    }
}
