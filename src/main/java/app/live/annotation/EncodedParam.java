/*
 * Runtime-visible annotation for method parameters, carrying one boolean encoded flag that
 * defaults to false when omitted.
 */
package app.live.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface EncodedParam {
    boolean encoded() default false;
}
