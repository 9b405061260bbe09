/*
 * Memberless marker kept in class files but not at runtime. It is allowed only on methods in Java
 * and only on functions in Kotlin.
 */
package app.util8;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.FUNCTION })
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface FunctionAnnotation {
}
