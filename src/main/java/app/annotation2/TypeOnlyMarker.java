/*
 * Marker for types only; with no retention given it defaults to CLASS.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
public @interface TypeOnlyMarker {
}
