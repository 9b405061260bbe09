/*
 * Declares the root Checker Framework qualifier of the hierarchy that Repeatable2 extends, usable
 * on type uses and type parameters.
 */
package app.annotation.repeat;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty supertype list makes this the top qualifier, and DefaultQualifierInHierarchy makes the
 * checker assume it wherever no qualifier is written.
 */
@SubtypeOf(value = {
})
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface Repeatables {

}
