/*
 * Checker Framework type qualifier declared a subtype of UnqualifiedMarkerA, so it sits below that
 * default qualifier in one hierarchy and may be written on type uses and type parameters.
 */
package app.qualifiers;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(UnqualifiedMarkerA.class)
public @interface NonNullQualifierMarker {
}
