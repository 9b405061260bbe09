/*
 * Monotonic form of Qualifier: an expression that has once gained Qualifier keeps it. In the
 * hierarchy it sits below NullLiteral.
 */
package app.annotations;

import org.checkerframework.framework.qual.MonotonicQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MonotonicQualifier(Qualifier.class)
@SubtypeOf(NullLiteral.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface Marker {
}
