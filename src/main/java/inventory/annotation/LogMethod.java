/*
 * Declares a marker for methods with no elements, retained at run time, listed in Javadoc and
 * itself tagged with AspectMarker.
 */
package inventory.annotation;

import meta.AspectMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AspectMarker
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface LogMethod {
}
