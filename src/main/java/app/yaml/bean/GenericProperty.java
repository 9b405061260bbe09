/*
 * Adds lazy resolution of a property's type arguments from its reflected generic type. The first
 * getActualTypeArguments call computes argumentTypes, caches it and sets resolved. Later calls
 * return the cached array or null. A null genericType counts as already resolved, so the result
 * stays null.
 */
package app.yaml.bean;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericProperty extends Property2 {

    public Type genericType;
    public Class<?>[] argumentTypes;
    public boolean resolved;

    public GenericProperty(String name, Class<?> type, Type genericType) {
        super(name, type);

        this.genericType = genericType;
        this.resolved = genericType == null;
    }

    @Override
    public Class<?>[] getActualTypeArguments() {
        if (!resolved) {
            // List<String> yields {String}, and Map<String, List<Integer>> yields {String, List}.
            // A wildcard or type variable argument, such as in List<?>, makes the whole result
            // null.
            if (genericType instanceof ParameterizedType) {
                Type[] typeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
                if (typeArguments.length > 0) {
                    argumentTypes = new Class[typeArguments.length];
                    for (int i = 0; i < typeArguments.length; i++) {
                        Type r = typeArguments[i];
                        if (r instanceof Class) {
                            argumentTypes[i] = (Class<?>) r;
                        } else if (r instanceof ParameterizedType) {
                            argumentTypes[i] = (Class<?>) ((ParameterizedType) r).getRawType();
                        } else if (r instanceof GenericArrayType) {
                            GenericArrayType gat = (GenericArrayType) r;
                            r = gat.getGenericComponentType();
                            if (r instanceof Class) {
                                // An array-of-class argument becomes the array class itself, built
                                // from a zero-length instance.
                                argumentTypes[i] = Array.newInstance(((Class<?>) r), 0).getClass();
                            } else {
                                argumentTypes = null;
                                break;
                            }
                        } else {
                            argumentTypes = null;
                            break;
                        }
                    }
                }
            } else if (genericType instanceof GenericArrayType) {
                // Only a plain Class component produces a one-element result; otherwise
                // argumentTypes stays null.
                Type r = ((GenericArrayType) genericType).getGenericComponentType();
                if (r instanceof Class) {
                    argumentTypes = new Class[]{(Class<?>) r};
                }
            } else if (genericType instanceof Class<?>) {
                // A plain array field such as String[] yields {String}, and a non-array class
                // yields null.
                if (((Class<?>) genericType).isArray()) {
                    argumentTypes = new Class[1];
                    argumentTypes[0] = getType().getComponentType();
                }
            }
            // Set even when the result is null, so a failed resolution is not retried.
            resolved = true;
        }
        return argumentTypes;
    }

}
