/*
 * Memberless marker kept in class files. The empty Java target list rules out every Java element,
 * leaving Kotlin type usages as its only target.
 */
package app.util8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface TypeAnnotation {
}
