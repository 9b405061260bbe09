/*
 * Runtime-visible parameter annotation pairing a required string value with an optional boolean
 * encoded flag, which defaults to false.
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
public @interface EncodedParamValue {
    boolean encoded() default false;

    String value();
}
