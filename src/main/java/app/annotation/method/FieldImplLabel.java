/*
 * Runtime-visible field annotation holding a required string and an optional class.
 */
package app.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldImplLabel {
    String value();
    // The default is this annotation's own class, so an unset value reads back as
    // FieldImplLabel.class.
    Class defaultImpl() default FieldImplLabel.class;
}
