/*
 * Source-only type-use annotation grouping three int state constants, 0 through 2; it leaves
 * nothing behind in compiled classes.
 */
package app.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface VoteStateDef {
    int STATE_FIRST = 0;
    int STATE_SECOND = 1;
    int STATE_THIRD = 2;
}
