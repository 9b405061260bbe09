/*
 * Declares a Checker Framework type qualifier that sits below ElementRule in its hierarchy and
 * that the checker applies by default to lower bounds of type variables and wildcards.
 */
package inventory.annotation;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@SubtypeOf({ElementRule.class})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface BoundedType {
}
