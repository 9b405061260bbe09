/*
 * Declares an AspectJ aspect with no advice, only an empty constructor.
 */
package com.cyvenor.aop.stable;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MainAppAspect {

    public MainAppAspect(){

    }
}
