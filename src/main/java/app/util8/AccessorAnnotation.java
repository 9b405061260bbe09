/*
 * Memberless marker kept in class files but not at runtime. Java allows it only on methods, and
 * Kotlin on functions, properties, and property getters and setters.
 */
package app.util8;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER })
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AccessorAnnotation {
}
