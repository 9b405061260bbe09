/*
 * Memberless marker discarded after compilation. Its empty Java target list rules out all Java
 * elements, leaving Kotlin files as its only target.
 */
package app.util8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FILE)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface FileSourceAnnotation {
}
