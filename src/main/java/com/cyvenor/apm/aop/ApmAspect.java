/*
 * Hooks BaseActivity's lifecycle for page frame monitoring: before onCreate and onResume it
 * reports a page start to ApmManager, and before onPause a page end. Each advice builds a
 * PageConfig from the running activity's runtime class, using its simple name and the annotation's
 * reportId, so a start and its matching end carry equal configs. Only activities whose class
 * carries FrameDetectAnnotation match.
 */
package com.cyvenor.apm.aop;

import com.cyvenor.apm.ApmManager;
import com.cyvenor.apm.frame.PageConfigManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ApmAspect {

    @Before("execution(* com.cyvenor.ui.base.BaseActivity.onCreate(..)) &&" +
            "within(com.cyvenor.ui.base.BaseActivity) && @this(com.cyvenor.apm.aop.FrameDetectAnnotation)")
    public void activityCreate(JoinPoint joinPoint) {
        ApmManager.getInstance().reportStart(getPageConfigFromJoinPoint(joinPoint));
    }

    @Before("execution(* com.cyvenor.ui.base.BaseActivity.onPause(..)) &&" +
            "within(com.cyvenor.ui.base.BaseActivity) && @this(com.cyvenor.apm.aop.FrameDetectAnnotation)")
    public void activityPause(JoinPoint joinPoint) {
        ApmManager.getInstance().reportEnd(getPageConfigFromJoinPoint(joinPoint));
    }

    @Before("execution(* com.cyvenor.ui.base.BaseActivity.onResume(..)) &&" +
            "within(com.cyvenor.ui.base.BaseActivity) && @this(com.cyvenor.apm.aop.FrameDetectAnnotation)")
    public void activityResume(JoinPoint joinPoint) {
        ApmManager.getInstance().reportStart(getPageConfigFromJoinPoint(joinPoint));
    }

    private PageConfigManager.PageConfig getPageConfigFromJoinPoint(JoinPoint joinPoint) {
        FrameDetectAnnotation annotation = joinPoint.getThis().getClass().getAnnotation(FrameDetectAnnotation.class);
        PageConfigManager.PageConfig config = new PageConfigManager.PageConfig(joinPoint.getThis().getClass().getSimpleName(), annotation.reportId());
        return config;
    }
}
