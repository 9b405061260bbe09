package app.annotation.repeat;

import meta.Marker;
import meta.Repeatable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read this annotation. Its targets match Repeatable2, which
 * names this type in its value.
 */
@Repeatable(value = {
})
@Marker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface Repeatables {

}
