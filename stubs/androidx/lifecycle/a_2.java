/*
 * Stand-in for "a_2", the obfuscated companion class that desugaring made for the default
 * methods of androidx.lifecycle.DefaultLifecycleObserver, under which some of the tree's code was
 * compiled. Each method is the default body of one callback, which does nothing.
 */
package androidx.lifecycle;

/** The default bodies of DefaultLifecycleObserver's callbacks. */
public final class a_2 {

    private a_2() {
    }

    /** Default onCreate. */
    public static void a(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** Default onDestroy. */
    public static void b(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** Default onPause. */
    public static void c(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** Default onResume. */
    public static void d(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** Default onStart. */
    public static void e(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** Default onStop. */
    public static void f(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
