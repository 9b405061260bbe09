/*
 * Declares a class-level marker kept at run time; because it is Inherited, reflection also finds
 * it on subclasses of an annotated class.
 */
package inventory.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface InheritedMarker {
}
