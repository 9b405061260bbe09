package app.annotation.repeat;

import meta.Repeatable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names Repeatables as its Repeatable value. Both share runtime retention and the same two
 * targets.
 */
@Repeatable(value = Repeatables.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface Repeatable2 {

}
