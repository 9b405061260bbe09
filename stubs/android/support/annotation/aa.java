/*
 * Stand-in for the obfuscated name "aa" of the support library's @CallSuper annotation
 * (android.support.annotation), under which some of the tree's code was compiled.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Overrides must call the super implementation. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface aa {}
