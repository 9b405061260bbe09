/*
 * Runtime string-array annotation with no @Target; its default is a one-element array holding the
 * empty string.
 */
package app.annotation.method;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamesLabel {
    String[] value() default "";
}
