/*
 * Declares a Checker Framework type qualifier for type uses and type parameters, kept at runtime,
 * that sits below Repeatables in its hierarchy.
 */
package app.annotation.repeat;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * As a subtype, a Repeatable2 type may flow where Repeatables is expected, but not the reverse.
 */
@SubtypeOf(value = Repeatables.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface Repeatable2 {

}
