/*
 * Stores an array as a Parcelable array of Bundles, one Bundle per element, each produced by
 * BundleSerializer under a KeyPath extended with the key and the element's index. createInstance
 * allocates an empty array whose length is the number of stored Bundles and whose component class
 * comes from the declared array type. readFromBundle then deserializes each Bundle into the
 * matching slot of that array. Both a plain array Class and a GenericArrayType are accepted as the
 * declared type.
 */
package com.rallerel.imgo.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.Map;

public class ArrayBundleConverter implements BundleConverter<Object> {

    /**
     * Has no fields, so this one instance can be shared.
     */
    public static final ArrayBundleConverter INSTANCE = new ArrayBundleConverter();

    @Override
    public Object createInstance(final @NonNull Bundle from,
                              @NonNull String key,
                              @NonNull Type genericDeclaration,
                              @NonNull Object parent,
                              @NonNull KeyPath currentKey,
                              @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> references) throws Exception {

        // Only the stored length is used here; the elements stay untouched until readFromBundle.
        final Parcelable[] parcelables = from.getParcelableArray(key);
        Object array;

        // For a Class such as String[].class, getComponentType gives String.class, so two stored
        // Bundles yield new String[2].
        if (genericDeclaration instanceof Class<?>) {
            array = Array.newInstance(((Class<?>) genericDeclaration).getComponentType(), parcelables.length);
        } else {
            final Type component = ((GenericArrayType) genericDeclaration).getGenericComponentType();
            Class<?> componentClass;
            if (component instanceof Class<?>) {
                componentClass = (Class<?>) component;
            } else if (component instanceof ParameterizedType) {
                componentClass = (Class<?>) ((ParameterizedType) component).getRawType();
            } else if (component instanceof WildcardType) {
                componentClass = (Class<?>) ((WildcardType) component).getUpperBounds()[0];
            } else if (component instanceof GenericArrayType) {
                componentClass = Object[].class;
            } else {
                return null;
            }
            array = Array.newInstance(componentClass, parcelables.length);
        }

        return array;
    }

    @Override
    public boolean readFromBundle(@NonNull Bundle from,
                                    @NonNull String key,
                                    @NonNull Type genericDeclaration,
                                    @NonNull Object parent,
                                    @NonNull Object to,
                                    @NonNull KeyPath currentKey,
                                    @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> references)
            throws Exception {
        final Parcelable[] parcelables = from.getParcelableArray(key);
        final Type componentClass = genericDeclaration instanceof Class<?>
                ? ((Class<?>) genericDeclaration).getComponentType()
                : ((GenericArrayType) genericDeclaration).getGenericComponentType();

        for (int index = 0; index < parcelables.length; index++) {
            final Parcelable parcelable = parcelables[index];

            // Each element must be a Bundle, as writeToBundle stores them, and to must have at
            // least parcelables.length slots, as the array from createInstance has.
            final Bundle asBundle = (Bundle) parcelable;
            // The generic component is passed on, so a List<String>[] hands List<String> to each
            // element's deserialization.
            final Object value = BundleSerializer.deserialize(asBundle, key, componentClass, parent, new KeyPath(currentKey).appendKey(key).appendIndex(index), references);
            Array.set(to, index, value);
        }

        return true;
    }

    @Override
    public void copyFrom(@NonNull Object array, @Nullable Object from) {
        if (from == null) return;
        // A null source leaves the target as it is; otherwise every source element is copied from
        // index 0, and the target must be at least as long and of a compatible component type or
        // System.arraycopy throws.
        System.arraycopy(from, 0, array, 0, Array.getLength(from));
    }

    @Override
    public boolean writeToBundle(@NonNull Bundle into,
                                 @NonNull String key,
                                 @NonNull Type genericDeclaration,
                                 @NonNull Object value,
                                 @NonNull Object root,
                                 @NonNull KeyPath currentKey,
                                 @NonNull Map<Object, List<Pair<Object, KeyPath>>> refToPointer) throws Exception {
        // Array.getLength also accepts primitive arrays, and Array.get boxes their elements before
        // they are serialized.
        final int size = java.lang.reflect.Array.getLength(value);
        final Bundle[] bundles = new Bundle[size];
        // An empty array skips the loop and still stores a zero-length Bundle array, so
        // createInstance later builds an empty array.
        if (size > 0) {
            // A plain array class gives its component directly, a GenericArrayType its generic one.
            final Type componentType = genericDeclaration instanceof Class<?>
                    ? ((Class<?>) genericDeclaration).getComponentType()
                    : ((GenericArrayType) genericDeclaration).getGenericComponentType();

            for (int i = 0; i < size; i++) {
                final Bundle serializedValue = new Bundle();
                boolean success = BundleSerializer.serialize(serializedValue, key, componentType, java.lang.reflect.Array.get(value, i), root, new KeyPath(currentKey).appendKey(key).appendIndex(i), refToPointer);
                // The first element that fails ends the method with false before anything is put
                // under key.
                if (!success) return false;

                bundles[i] = serializedValue;
            }
        }
        into.putParcelableArray(key, bundles);
        return true;
    }
}
