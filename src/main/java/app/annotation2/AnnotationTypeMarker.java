/*
 * Marker for annotation declarations only; kept in class files but, with CLASS retention, not
 * readable through reflection at runtime.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AnnotationTypeMarker {
}
