/*
 * Checker Framework type qualifier that string literals receive automatically and that is the
 * default for lower bounds. It sits below TypeUseMarker in the qualifier hierarchy and can be
 * written on type uses and type parameters, with runtime retention.
 */
package typeuse.annotation;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@QualifierForLiterals(LiteralKind.STRING)
@SubtypeOf({TypeUseMarker.class})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringLiteralTypeUse {
}
