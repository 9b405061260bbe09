package inventory.annotation;

import meta.TypeLocation;
import meta.ValidClasses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Usable on type uses and type parameters; placed at lower-bound locations, with ElementRule
 * listed as valid.
 */
@ValidClasses({ElementRule.class})
@TypeLocation(TypeUseLocation.LOWER_BOUND)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface BoundedType {
}
