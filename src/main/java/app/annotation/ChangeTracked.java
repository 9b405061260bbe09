/*
 * Declares a repeatable Checker Framework postcondition for methods and constructors. After the
 * call returns, each expression in value() is treated as carrying a TypeTag whose arguments come
 * from fields(). Overriding methods inherit it, and the nested container lets it appear several
 * times on one member.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

@InheritedAnnotation
@PostconditionAnnotation(qualifier = TypeTag.class)
@Documented
@Repeatable(ChangeTracked.ChangeTrackedContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ChangeTracked {
    // Feeds TypeTag's value element, so these strings become the qualifier's arguments.
    @QualifierArgument("value")
    String[] fields();

    // Expressions the postcondition holds for, the receiver unless others are named.
    String[] value() default {"this"};

    // 容器注解，用于在同一位置重复声明 ChangeTracked
    @InheritedAnnotation
    @PostconditionAnnotation(qualifier = TypeTag.class)
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ChangeTrackedContainer {
        ChangeTracked[] value();
    }
}
