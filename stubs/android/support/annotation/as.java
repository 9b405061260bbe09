/*
 * Stand-in for the obfuscated name "as" of the support library's @UiThread annotation
 * (android.support.annotation), under which some of the tree's code was compiled.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Call only on the UI thread. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PARAMETER})
public @interface as {}
