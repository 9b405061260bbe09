/*
 * Runtime-retained method annotation that holds a class (default AssertionError), a boolean
 * (default false) and an int (default 1); it has no logic of its own.
 */
package annotations.method;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExpectedThrows {

    Class<?> value() default AssertionError.class;

    boolean isAssertFalse() default false;

    int parameter() default 1;
}
