/*
 * Declares an element-free marker annotation for methods and types, recorded in class files but
 * not visible through runtime reflection.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface MethodOrTypeMarker {
}
