/*
 * Runtime method annotation whose two strings both default to empty, so it can be written bare as
 * @OptionalMethodLabel.
 */
package app.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OptionalMethodLabel {
    String value() default "";
    String argNames() default "";
}
