/*
 * Stand-in for the obfuscated name "s" of FindBugs' @SuppressFBWarnings annotation
 * (edu.umd.cs.findbugs.annotations), under which some of the tree's code was compiled.
 */
package edu.umd.cs.findbugs.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Tells the bug checker which warnings to leave out here, and why. */
@Retention(RetentionPolicy.CLASS)
public @interface s {

    /** The bug patterns to suppress. */
    String[] a() default {};

    /** Why they are suppressed. */
    String b() default "";
}
