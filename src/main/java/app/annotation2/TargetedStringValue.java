/*
 * Attaches one required string to methods, fields, types or constructors; with no retention given
 * it defaults to CLASS.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@AnnotationTypeMarker
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface TargetedStringValue {
    String value();
}
