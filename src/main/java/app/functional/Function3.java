/*
 * A three-argument function returning R, typed as a Kotlin Function<R>.
 */
package app.functional;

import kotlin.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
  /**
   * Call the function.
   */
  R invoke(P1 p1, P2 p2, P3 p3);
}
