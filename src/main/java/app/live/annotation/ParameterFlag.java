/*
 * Memberless runtime-visible parameter annotation; reflection can do nothing with it beyond
 * checking whether it is present on a parameter.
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
public @interface ParameterFlag {
}
