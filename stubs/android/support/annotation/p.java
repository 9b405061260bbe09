/*
 * Stand-in for the obfuscated name "p" of the support library's @DrawableRes annotation
 * (android.support.annotation), under which some of the tree's code was compiled.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The int is a drawable resource reference. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface p {}
