/*
 * Type-level annotation with one required string, retained at runtime so reflection can read it.
 */
package app.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TypeNameLabel {
    String value();
}
