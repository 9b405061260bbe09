/*
 * Marker annotation for classes only, recorded in the class file but not visible through runtime
 * reflection; the Kotlin BINARY retention and CLASS target mirror the Java settings.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassBinaryMarker { }
