/*
 * Checker Framework postcondition that can be repeated on a method or constructor and is kept at
 * runtime. Each string in value is an expression that the checker treats as having the Qualifier
 * qualifier once the method returns. Overriding methods inherit it.
 */
package app.annotations;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@PostconditionAnnotation(qualifier = Qualifier.class)
@Documented
@Repeatable(Alias.AliasContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Alias {

    String[] value();

    // Java wraps two or more Alias uses on one method in this container, which repeats Alias's
    // meta-annotations.
    @InheritedAnnotation
    @PostconditionAnnotation(qualifier = Qualifier.class)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface AliasContainer {
        Alias[] value();
    }
}
