/*
 * Marks constructors and methods with an optional string value; the mark is kept in class files
 * but is not readable through runtime reflection.
 */
package app.trace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@BaseAdsLoader
public @interface Traceable {

    String value() default "";
}
