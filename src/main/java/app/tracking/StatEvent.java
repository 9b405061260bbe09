package app.tracking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a step of the play flow for the step log: {@code bid} names the business (01 is VOD
 * playback), {@code step} the step within it, {@code isPublic} whether the step goes to the shared
 * log and {@code isCompleteLog} whether the step closes the flow's log. It is a marker for the
 * weaving that writes the log; nothing reads it at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface StatEvent {
    String bid();

    String step();

    boolean isPublic() default false;

    boolean isCompleteLog() default true;
}
