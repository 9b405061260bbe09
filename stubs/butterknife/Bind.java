/*
 * Stand-in for butterknife.Bind, ButterKnife 7's field annotation. The served ButterKnife 10
 * renamed it BindView; the tree's ButterKnife 7 code still marks fields with @Bind, and their
 * $$ViewBinder classes (in the tree) do the binding.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that a view binder fills with the view of the given id. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {

    /** The view id (or ids). */
    int[] value();
}
