/*
 * Declares a Checker Framework type qualifier that is the root of its hierarchy, since it lists no
 * supertypes, is the default for unannotated types there, and is hidden when types are printed.
 */
package inventory.annotation;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InvisibleQualifier
@DefaultQualifierInHierarchy
@SubtypeOf(value = {})
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface NonNullType {
}
