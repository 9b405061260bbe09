package app.qualifier;

import meta.AllowedLocations;
import meta.QualifierParents;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier for explicit lower and upper bounds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierParents({NullLiteralQualifier.class})
@AllowedLocations({
        // Allowed only on explicitly written lower and upper bounds, with NullLiteralQualifier
        // listed as its parent.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
public @interface ExplicitBoundsQualifier {
}
