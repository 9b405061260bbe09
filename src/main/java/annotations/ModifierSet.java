/*
 * Declares a documented meta-annotation for annotation types, kept in class files, whose single
 * value lists javax.lang.model modifiers; MethodModifierMarker uses it.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.lang.model.element.Modifier;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ModifierSet {
    Modifier[] value();
}
