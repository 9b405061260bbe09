package inventory.annotation;

import meta.MarkerFlag;
import meta.ScopeMarker;
import meta.ValidClasses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists no valid classes and declares no elements; usable on type uses and type parameters.
 */
@ScopeMarker
@MarkerFlag
@ValidClasses(value = {})
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface NonNullType {
}
