package app.util8;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Kept in class files but invisible to runtime reflection. Parameters only; needs Kotlin API 1.2.
 */
@SinceKotlin(version = "1.2")
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
public @interface ValueParameterAnnotation {
}
