/*
 * Class-level annotation carrying a thread mode, FOLLOW by default, that SubscriberRegistry reads
 * at runtime through reflection.
 */
package app.crossbow.registry;

import com.cyvenor.mgfp.crossbow.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Subscribe {
    ThreadMode doingThread() default ThreadMode.FOLLOW;
}
