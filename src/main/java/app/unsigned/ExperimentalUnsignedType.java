package app.unsigned;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.RequiresOptIn;

/**
 * Binary retention on both the Java and Kotlin side, so the marker is kept in class files. It
 * can mark only types.
 */
@SinceKotlin(version = "2.2")
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalUnsignedType {
}
