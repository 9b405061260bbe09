/*
 * Source-only method annotation, discarded at compile time, whose ifNameSuffix element may be
 * omitted since it has a default.
 */
package method.suffix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface SuffixedMethodTag {
    String ifNameSuffix() default "";
}
