/*
 * Marker for Kotlin properties that exists only in source; the empty Java target list lets no Java
 * declaration use it, and compilers drop it from the class file.
 */
package app.annotation4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY})
public @interface PropertySourceAnnotation {
}
