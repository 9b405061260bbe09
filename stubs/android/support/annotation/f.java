/*
 * Stand-in for the obfuscated name "f" of the support library's @AttrRes annotation
 * (android.support.annotation), under which some of the tree's code was compiled.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The int is an attribute resource reference. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface f {}
