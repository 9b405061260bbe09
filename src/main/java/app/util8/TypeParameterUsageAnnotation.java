/*
 * Memberless marker kept in class files. No Java element may carry it because the Java target list
 * is empty, and Kotlin allows it on type parameters.
 */
package app.util8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE_PARAMETER)
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface TypeParameterUsageAnnotation {
}
