/*
 * Declares a marker with no elements that applies only to methods, stays visible at run time and
 * carries AspectMarker.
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
public @interface TimedMethod {
}
