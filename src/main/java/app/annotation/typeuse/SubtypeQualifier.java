/*
 * Lowest qualifier shown: it sits under MultiSubtypeQualifier and therefore, transitively, under
 * CharTypeQualifier, SiblingTypeQualifier and EmptyTypeQualifier.
 */
package app.annotation.typeuse;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(MultiSubtypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface SubtypeQualifier {
}
