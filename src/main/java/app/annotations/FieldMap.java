/*
 * Unconditional postcondition. After the method or constructor returns, each expression in value
 * has the Identifiers qualifier, whose argument comes from map. For example, value = "this.name"
 * with map = "title" yields this.name as @Identifiers("title").
 */
package app.annotations;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@PostconditionAnnotation(qualifier = Identifiers.class)
@Documented
@Repeatable(FieldMap.FieldMapContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface FieldMap {
    // Expressions, parsed as Java relative to the annotated method, that gain the qualifier.
    String[] value();

    /**
     * 作为 Identifiers 的 value 参数
     */
    @QualifierArgument("value")
    @JavaExpression
    String[] map();


    // Java wraps repeated FieldMap uses in this container, which carries the same
    // meta-annotations.
    @InheritedAnnotation
    @PostconditionAnnotation(qualifier = Identifiers.class)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface FieldMapContainer {
        FieldMap[] value();
    }
}
