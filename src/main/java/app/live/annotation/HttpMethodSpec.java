/*
 * Runtime-visible method annotation carrying a required method string, an optional path string and
 * a hasBody flag, which defaults to false.
 */
package app.live.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethodSpec {
    boolean hasBody() default false;

    String method();

    String path() default "";
}
