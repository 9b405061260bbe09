/*
 * Method annotation kept at runtime, with a required string and an optional argNames defaulting to
 * empty.
 */
package app.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodSpecLabel {
    String value();
    String argNames() default "";
}
