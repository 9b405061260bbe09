package com.rallerel.media.report.entity.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a report entity whose public fields are the report's parameters, nested in the report
 * that holds it (the common fields of the VSR reports, their Vulkan block).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ScanMember {
}
