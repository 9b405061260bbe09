/*
 * Checker Framework qualifier in the UnqualifiedMarkerB hierarchy, kept at runtime and usable on
 * type uses and type parameters.
 */
package app.qualifiers;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

/**
 * QualifierForLiterals has the checker give this qualifier to int, long, float, double and boolean
 * literals without an explicit annotation, making them subtypes of UnqualifiedMarkerB.
 */
@QualifierForLiterals({LiteralKind.INT, LiteralKind.LONG, LiteralKind.FLOAT, LiteralKind.DOUBLE, LiteralKind.BOOLEAN})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(UnqualifiedMarkerB.class)
public @interface NumericLiteralQualifier {
}
