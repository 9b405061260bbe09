/*
 * Stand-in for the obfuscated name "aa" of support library annotations (android.support.annotation),
 * under which some of the tree's code was compiled: @CallSuper on methods, and in the mglive
 * module's code @LayoutRes on layout id parameters.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a method: overrides must call the super implementation. On a parameter: a layout id. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface aa {}
