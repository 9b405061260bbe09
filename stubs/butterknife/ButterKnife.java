/*
 * Stand-in for butterknife.ButterKnife, covering both ButterKnife generations found in the tree:
 * ButterKnife 10 (classes named Target_ViewBinding, constructed with the target and the root
 * view, which the served butterknife-runtime supports) and ButterKnife 7 (classes named
 * Target$$ViewBinder implementing ButterKnife.ViewBinder and reading views through
 * ButterKnife.Finder, released with ButterKnife.unbind). The served ButterKnife 10 class knows
 * only the first, so this class takes its place: the build compiles stubs/ after unpacking the
 * AARs, so this class overwrites the one from the com.jakewharton:butterknife AAR, which stays in
 * the pom for its R package (the tree reads butterknife.R).
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds the annotated fields and listeners of a target (an activity, dialog, fragment, view
 * holder ...) to the views under a root, by finding the binding class that was generated (or
 * written) for the target's class or one of its superclasses.
 */
public final class ButterKnife {

    /** ButterKnife 7: a generated binder that fills a target's fields from a source. */
    public interface ViewBinder<T> {

        void bind(Finder finder, T target, Object source);

        /** Clears the fields that {@link #bind} filled. */
        default void unbind(T target) {
        }
    }

    /** ButterKnife 7: finds views in a source, which is a view, an activity or a dialog. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        protected abstract Context getContext(Object source);

        /** The view of the id; throws, naming what wanted it, when the source has none. */
        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                String name = getContext(source).getResources().getResourceEntryName(id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id
                        + " for " + who + " was not found.");
            }
            return view;
        }

        /** The view of the id, or null when the source has none. */
        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        /** The view as the type its field has; the assignment checks the type. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** Binding constructors (10) or binders (7) per target class; a miss is kept as null. */
    private static final Map<Class<?>, Object> BINDINGS = new LinkedHashMap<>();

    /** ButterKnife 7 binders of the targets bound so far, for {@link #unbind(Object)}. */
    private static final Map<Object, ViewBinder<Object>> BOUND = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** Binds an activity to the views of its window. */
    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY, target.getWindow().getDecorView());
    }

    /** Binds a dialog to the views of its window. */
    public static Unbinder bind(Dialog target) {
        return bind(target, target, Finder.DIALOG, target.getWindow().getDecorView());
    }

    /** Binds a view to its own children. */
    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    /** Binds any target to the views under a root view. */
    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /** ButterKnife 7: clears the fields that bind filled. */
    public static void unbind(Object target) {
        ViewBinder<Object> binder;
        synchronized (BOUND) {
            binder = BOUND.remove(target);
        }
        if (binder != null) {
            binder.unbind(target);
        }
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Object source, Finder finder, View root) {
        Object binding = findBinding(target.getClass());
        if (binding instanceof Constructor) {
            try {
                return ((Constructor<? extends Unbinder>) binding).newInstance(target, root);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to invoke " + binding, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to create binding instance.", cause);
            }
        }
        if (binding instanceof ViewBinder) {
            final ViewBinder<Object> binder = (ViewBinder<Object>) binding;
            binder.bind(finder, target, source);
            synchronized (BOUND) {
                BOUND.put(target, binder);
            }
            return () -> unbind(target);
        }
        return Unbinder.EMPTY;
    }

    /**
     * The binding of a class: the constructor of its Class_ViewBinding, else an instance of its
     * Class$$ViewBinder, else that of its nearest superclass; null when there is none. Framework
     * classes are not searched.
     */
    private static Object findBinding(Class<?> cls) {
        synchronized (BINDINGS) {
            if (BINDINGS.containsKey(cls)) {
                return BINDINGS.get(cls);
            }
        }
        String name = cls.getName();
        Object binding;
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
            binding = null;
        } else {
            ClassLoader loader = cls.getClassLoader();
            try {
                Class<?> bindingClass = loader.loadClass(name + "_ViewBinding");
                binding = bindingClass.getConstructor(cls, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                try {
                    binding = loader.loadClass(name + "$$ViewBinder").getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e2) {
                    binding = findBinding(cls.getSuperclass());
                } catch (ReflectiveOperationException e2) {
                    throw new RuntimeException("Unable to create view binder for " + name, e2);
                }
            }
        }
        synchronized (BINDINGS) {
            BINDINGS.put(cls, binding);
        }
        return binding;
    }
}
