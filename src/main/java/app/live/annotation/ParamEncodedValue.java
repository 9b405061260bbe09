/*
 * Runtime-visible parameter annotation with two optional strings: encoding, which defaults to the
 * text binary, and value, which may be omitted.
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
public @interface ParamEncodedValue {
    String encoding() default "binary";

    String value() default "";
}
