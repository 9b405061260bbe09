/*
 * Marks an activity class for frame monitoring and supplies the reportId copied into its
 * PageConfig; runtime retention lets getAnnotation read it.
 */
package com.cyvenor.apm.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FrameDetectAnnotation {
    String reportId();
}
