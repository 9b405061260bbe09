package com.rallerel.oversea.architecture.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the view binding that a generic base class (BaseBindingActivity&lt;VB&gt; ...) names as
 * its type argument, through the binding class's generated static {@code inflate} methods.
 */
public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    /**
     * {@code VB.inflate(inflater)} for the binding type that {@code owner}'s class (or a superclass
     * of it) passes to its generic base; null when it passes none.
     */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object owner, LayoutInflater inflater) {
        Class<?> bindingClass = bindingClassOf(owner.getClass());
        if (bindingClass == null) {
            return null;
        }
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class);
            return (VB) inflate.invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    /**
     * {@code VB.inflate(inflater, parent, attachToParent)}, as {@link #inflateWithGeneric}.
     */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateWithGenericAndAttach(Object owner, LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        Class<?> bindingClass = bindingClassOf(owner.getClass());
        if (bindingClass == null) {
            return null;
        }
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (VB) inflate.invoke(null, inflater, parent, attachToParent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    /**
     * The first type argument that is a ViewBinding class, looking up from {@code clazz}; null
     * when there is none.
     */
    private static Class<?> bindingClassOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }
}
