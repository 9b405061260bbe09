package track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an entry point of the report trail (click, page-view and event reports and
 * the loaders they follow). It is a marker only: it carries no values and nothing reads it at run
 * time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ClickTrack {
}
