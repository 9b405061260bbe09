/*
 * Declares a Checker Framework qualifier that may be written only on explicit lower and upper
 * bounds. It is a subtype of NullLiteralQualifier and is kept at runtime.
 */
package app.qualifier;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier for explicit lower and upper bounds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({NullLiteralQualifier.class})
@TargetLocations({
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
public @interface ExplicitBoundsQualifier {
}
