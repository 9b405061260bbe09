/*
 * Memberless marker kept in class files only, not at runtime, with no target restriction.
 */
package app.util8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

@SinceKotlin(version = "1.2")
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
public @interface BinaryAnnotation {
}
