/*
 * Declares a marker annotation for methods only, kept in class files, tagged through ModifierSet
 * with public, private, static and final.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.lang.model.element.Modifier;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@ModifierSet({Modifier.PUBLIC, Modifier.PRIVATE, Modifier.STATIC, Modifier.FINAL})
public @interface MethodModifierMarker {
}
