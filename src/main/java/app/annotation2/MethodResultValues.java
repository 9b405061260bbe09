/*
 * Attaches a required list of strings and a result flag, true unless set, to a method or
 * constructor, kept in class files only.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodResultValues {
    String[] value();
    boolean result() default true;
}
