package app.qualifiers;

import qual.HierarchyDefault;
import qual.HierarchyMarker;
import qual.Supertypes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Empty supertypes make this the top of its own hierarchy, apart from UnqualifiedMarkerB.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@HierarchyDefault
@Supertypes({})
@HierarchyMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UnqualifiedMarkerA {
}
