/*
 * Checker Framework qualifier directly below EmptyTypeQualifier, placed on type uses and type
 * parameters and kept at runtime.
 */
package app.annotation.typeuse;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

@SubtypeOf(EmptyTypeQualifier.class)
@DefaultFor(typeKinds = TypeKind.CHAR, types = Character.class)
@UpperBoundFor(typeKinds = TypeKind.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharTypeQualifier {
}
