package app.annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The qualified end of the NullLiteral hierarchy: the qualifier that Alias and ExpressionCheck
 * establish, Scope requires, and that a Marker field keeps once it holds it.
 */
@SubtypeOf(Marker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Qualifier {
}
