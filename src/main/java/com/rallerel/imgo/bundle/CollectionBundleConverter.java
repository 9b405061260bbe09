/*
 * Stores a Collection under key in one of two forms: when TypeUtil reports a list type for the
 * element class, the elements go straight into a Bundle list through Bundle's own put method;
 * otherwise each element is serialized into its own Bundle and the Bundles go into a Parcelable
 * ArrayList. A "key:class" string holds the collection's runtime class name in every case except a
 * native list declared with an ArrayList type. createInstance reads that name to pick the class to
 * instantiate, and readFromBundle then fills the instance. Wildcard element types are replaced by
 * their first upper bound through newParameterizedType, and the same method runs again.
 */
package com.rallerel.imgo.bundle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionBundleConverter implements BundleConverter<Collection> {

    /**
     * Builds a ParameterizedType from parts, used to restate Collection<? extends X> as
     * Collection<X> while keeping the owner and raw type; getActualTypeArguments returns the
     * varargs array it was given.
     */
    public static ParameterizedType newParameterizedType(final Type owner, final Type raw, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return owner;
            }

            @Override
            public Type getRawType() {
                return raw;
            }
        };
    }

    @Override
    public Collection createInstance(@NonNull Bundle from,
                                       @NonNull String key,
                                       @NonNull Type genericDeclaration,
                                       @NonNull Object parent,
                                       @NonNull KeyPath currentKey,
                                       @NonNull Map<KeyPath, List<Pair<KeyPath,Object>>> references) throws Exception {

        // Present only when writeToBundle recorded the runtime class; for example a HashSet stored
        // as Bundles gives "java.util.HashSet".
        final String className = from.getString(key + ":class");
        final ArrayList value = (ArrayList) from.get(key);

        // Nothing stored under key means no collection, so null is returned rather than an empty
        // one.
        if(value == null) return null;

        // The recorded class is created through its no-argument constructor, so it must have an
        // accessible one; without a record an ArrayList is used. The instance is empty until
        // readFromBundle adds the elements.
        return className != null ? (Collection) Class.forName(className).newInstance() : new ArrayList();
    }

    /**
     * @return 成功与否。抛出的异常将被传播
     * @throws Exception
     */
    @Override
    public boolean readFromBundle(@NonNull Bundle from,
                                    @NonNull String key,
                                    @NonNull Type genericDeclaration,
                                    @NonNull Object parent,
                                    @NonNull Collection to,
                                    @NonNull KeyPath currentKey,
                                    @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> references)
            throws Exception {

        // Holds either the native list written by Bundle's put method or the element Bundles,
        // depending on the element class.
        final ArrayList contents = (ArrayList) from.get(key);

        // Only the first type argument is used, so the declared type must be a ParameterizedType
        // such as List<Foo>.
        final ParameterizedType collectionType = (ParameterizedType) genericDeclaration;
        final Type componentClass = collectionType.getActualTypeArguments()[0];

        // Elements are appended to to, which is not cleared first.
        if (componentClass instanceof Class<?>) {
            final TypeUtil.ListType listType = TypeUtil.getListType((Class<?>) componentClass);
            // 这意味着Bundle可以直接存储componentClass的列表，我们可以直接使用该列表
            if (listType != null) {
                // Elements are added exactly as stored, with no per-element deserialization.
                to.addAll(contents);
            } else {
                int index = 0;
                // The index advances with the iterator so each element's KeyPath matches the one
                // writeToBundle built for the same position.
                for (Iterator<Bundle> iterator = contents.iterator(); iterator.hasNext(); index++) {
                    final Bundle bundle = iterator.next();
                    final Object value = BundleSerializer.deserialize(bundle, key, componentClass, parent, new KeyPath(currentKey).appendKey(key).appendIndex(index), references);
                    to.add(value);
                }
            }
        } else if (componentClass instanceof ParameterizedType){
            // A parameterized element such as Map<String, Foo> is always stored as Bundles, so
            // each is deserialized with its full generic type.
            int index = 0;
            for (Iterator<Bundle> iterator = contents.iterator(); iterator.hasNext(); index++) {
                final Bundle bundle = iterator.next();
                final Object value = BundleSerializer.deserialize(bundle, key, componentClass, parent, new KeyPath(currentKey).appendKey(key).appendIndex(index), references);
                to.add(value);
            }
        } else if (componentClass instanceof WildcardType) {
            final WildcardType wildcardType = (WildcardType) componentClass;
            // For List<? extends Foo> this rebuilds List<Foo> and reads again, so the second pass
            // takes the Class or ParameterizedType branch.
            final ParameterizedType typeWithUpperBound = this.newParameterizedType(collectionType.getOwnerType(), collectionType.getRawType(), wildcardType.getUpperBounds()[0]);
            return this.readFromBundle(from, key, typeWithUpperBound, parent, to, currentKey, references);
        } else {
            // Any other element type, such as a type variable or a generic array, returns false.
            return false;
        }
        return true;
    }

    @Override
    public void copyFrom(@NonNull Collection collection, @Nullable Collection from) {
        // Unlike the array converter, the target is cleared first, so a null source leaves it
        // empty rather than unchanged.
        collection.clear();
        if(from != null) {
            collection.addAll(from);
        }
    }

    /**
     * @return 成功与否。抛出的异常将被传播
     * @throws Exception
     */
    @Override
    public boolean writeToBundle(@NonNull Bundle into,
                                 @NonNull String key,
                                 @NonNull Type genericDeclaration,
                                 @NonNull Collection value,
                                 @NonNull Object root,
                                 @NonNull KeyPath currentKey,
                                 @NonNull Map<Object, List<Pair<Object, KeyPath>>> refToPointer) throws Exception {

        final ParameterizedType parameterizedType = (ParameterizedType) genericDeclaration;
        // The raw class decides below whether the list can be handed to Bundle unchanged.
        final Class<?> rawType = ((Class<?>) ((ParameterizedType) genericDeclaration).getRawType());
        final Type actualTypeArgument = parameterizedType.getActualTypeArguments()[0];

        if (actualTypeArgument instanceof Class<?>) {
            final Class<?> componentClass = (Class<?>) actualTypeArgument;
            final TypeUtil.ListType listType = TypeUtil.getListType(componentClass);

            // 这意味着Bundle有componentClass列表的put方法，我们可以直接使用
            if (listType != null) {
                // Looks up the put method named by TypeUtil that takes a String and an ArrayList;
                // if Bundle has no such method, getMethod throws and the exception propagates.
                final Method method = Bundle.class.getMethod(listType.putMethod, String.class, ArrayList.class);

                // An ArrayList-typed declaration passes the value straight through and records no
                // class, so createInstance falls back to ArrayList.
                if (ArrayList.class.isAssignableFrom(rawType)) {
                    method.invoke(into, key, value);
                } else {
                    // Any other collection is copied into an ArrayList for the put method, and its
                    // runtime class, not the declared one, is recorded; a LinkedHashSet value
                    // records "java.util.LinkedHashSet".
                    final ArrayList<Object> list = new ArrayList<>();
                    list.addAll(value);
                    method.invoke(into, key, list);
                    into.putString(key + ":class", value.getClass().getName());
                }
            } else {
                // Without a native list method, each element is serialized into its own Bundle.
                final ArrayList<Object> array = new ArrayList<>();
                int index = 0;
                for (Iterator iterator = value.iterator(); iterator.hasNext(); index++) {
                    final Object next = iterator.next();
                    final Bundle serializedValue = new Bundle();
                    boolean success = BundleSerializer.serialize(serializedValue, key, componentClass, next, root, new KeyPath(currentKey).appendKey(key).appendIndex(index), refToPointer);
                    // Stops at the first failing element, before anything is put under key or the
                    // class name is recorded.
                    if (!success) return false;
                    array.add(serializedValue);
                }
                into.putParcelableArrayList(key, array);
                into.putString(key + ":class", value.getClass().getName());
            }
        } else if (actualTypeArgument instanceof ParameterizedType){
            // Records the runtime class name so createInstance can rebuild that type.
            final ArrayList<Object> array = new ArrayList<>(value.size());
            int index = 0;
            for (Iterator iterator = value.iterator(); iterator.hasNext(); index++) {
                final Object next = iterator.next();
                final Bundle serializedValue = new Bundle();
                boolean success = BundleSerializer.serialize(serializedValue, key, actualTypeArgument, next, root, new KeyPath(currentKey).appendKey(key).appendIndex(index), refToPointer);
                if (!success) return false;
                array.add(serializedValue);
            }
            into.putParcelableArrayList(key, array);
            into.putString(key + ":class", value.getClass().getName());
        } else if (actualTypeArgument instanceof WildcardType) {
            final WildcardType wildcardType = (WildcardType) actualTypeArgument;
            // Same upper-bound restatement as in readFromBundle, so both sides see the same
            // element type.
            final ParameterizedType typeWithUpperBound = newParameterizedType(parameterizedType.getOwnerType(), parameterizedType.getRawType(), wildcardType.getUpperBounds()[0]);
            return this.writeToBundle(into, key, typeWithUpperBound, value, root, currentKey, refToPointer);
        } else {
            // Other element types return false, matching readFromBundle.
            return false;
        }
        return true;
    }
}
