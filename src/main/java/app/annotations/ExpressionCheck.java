/*
 * Conditional postcondition like Condition, but the qualifier it grants is Qualifier, which takes
 * no argument. For example, result = false, expression = "this.item" means that after the method
 * returns false, the checker treats this.item as having Qualifier. It can be repeated and is
 * inherited by overrides.
 */
package app.annotations;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostconditionAnnotation(qualifier = Qualifier.class)
@InheritedAnnotation
@Documented
@Repeatable(ExpressionCheck.ExpressionCheckContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionCheck {

    /**
     * 表达式检查结果
     */
    boolean result();

    /**
     * 表达集合
     */
    String[] expression();

    // Java wraps repeated ExpressionCheck uses in this container, which carries the same
    // meta-annotations.
    @ConditionalPostconditionAnnotation(qualifier = Qualifier.class)
    @InheritedAnnotation
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface ExpressionCheckContainer {
        ExpressionCheck[] value();
    }
}
