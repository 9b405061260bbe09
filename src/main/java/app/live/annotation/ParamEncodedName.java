/*
 * Runtime-visible parameter annotation requiring a string value, plus an encoded flag that is
 * false unless it is set explicitly.
 */
package app.live.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamEncodedName {
    boolean encoded() default false;

    String value();
}
