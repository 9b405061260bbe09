/*
 * Checker Framework type qualifier that sits directly below Identifiers in its hierarchy. It
 * carries no arguments and is marked invisible, so checker messages do not print it.
 */
package app.annotations;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * 只能写在显式的上下界上
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TargetLocations({
        // The checker reports an error when this qualifier is used anywhere else, such as on a
        // field's type.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@InvisibleQualifier
@SubtypeOf(Identifiers.class)
public @interface Bounded {
}
