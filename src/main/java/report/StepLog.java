package report;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as one step of the play flow log: the flow (bid) and step number it logs under,
 * whether the step goes to the public log, and whether it completes the flow.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StepLog {

    String bid();

    String step();

    boolean isPublic() default false;

    boolean isCompleteLog() default false;
}
