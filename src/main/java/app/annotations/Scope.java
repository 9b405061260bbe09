/*
 * Checker Framework precondition. Before calling the annotated method or constructor, a caller
 * must make each listed expression have the Qualifier qualifier. It has no @InheritedAnnotation,
 * so overrides do not pick it up.
 */
package app.annotations;

import org.checkerframework.framework.qual.PreconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PreconditionAnnotation(qualifier = Qualifier.class)
@Documented
@Repeatable(Scope.ScopeContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Scope {
    // For example, "this.owner" obliges callers to establish that field's qualifier first.
    String[] value();

    @PreconditionAnnotation(qualifier = Qualifier.class)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface ScopeContainer {
        Scope[] value();
    }
}
