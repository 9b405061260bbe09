package com.cyvenor.crashhandler.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation can use for methods
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface WithTryCatchRuntime {
}
