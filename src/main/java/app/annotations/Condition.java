/*
 * Conditional postcondition that can be repeated on methods and constructors. When the method
 * returns the value given in result, each expression listed in expression gets the Identifiers
 * qualifier, with that qualifier's value taken from map. For example, result = true, expression =
 * "this.key", map = "id" makes this.key @Identifiers("id") after a true return.
 */
package app.annotations;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@ConditionalPostconditionAnnotation(qualifier = Identifiers.class)
@Documented
@Repeatable(Condition.ConditionContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Condition {

    /**
     * 条件检查表达式
     */
    @QualifierArgument("value")
    @JavaExpression
    String[] map();

    /**
     * 表达式检查结果
     */
    boolean result();

    /**
     * 表达集合
     */
    String[] expression();

    // Java wraps repeated Condition uses in this container, which carries the same
    // conditional-postcondition meta-annotations.
    @InheritedAnnotation
    @ConditionalPostconditionAnnotation(qualifier = Identifiers.class)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface ConditionContainer {
        Condition[] value();
    }
}
