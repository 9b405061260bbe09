/*
 * Marker for constructors, fields, methods and types, itself tagged with AnnotationTypeMarker;
 * recorded in class files but not retained at runtime.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
@AnnotationTypeMarker
public @interface MultiTargetMarker {
}
