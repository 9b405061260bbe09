/*
 * Runtime method annotation with a required string and an optional argNames string that defaults
 * to empty.
 */
package app.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodArgLabel {
    String value();
    String argNames() default "";
}
