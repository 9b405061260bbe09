/*
 * Declares a type-use annotation with no elements, kept at run time and documented; its own
 * declaration carries a DefaultQualifier naming NonNullType.
 */
package inventory.annotation;

import org.checkerframework.framework.qual.DefaultQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultQualifier(value = NonNullType.class)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface RangeType {
}
