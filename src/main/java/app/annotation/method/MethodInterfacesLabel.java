/*
 * Runtime method annotation pairing a required string with an optional array of classes.
 */
package app.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodInterfacesLabel {
    String value();
    // A single default value stands for a one-element array, so an unset member reads as an array
    // holding Object.class.
    Class[] interfaces() default Object.class;
}
