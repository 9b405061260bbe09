/*
 * run() ignores its args and calls FantuanTopicListFragment.onResumeAroundBody with the captured
 * state in this order: fragment, JoinPoint. It always returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入生成的环绕闭包，转调原方法体
 */
public class TopicListMethodClosure extends AroundClosure {
    public TopicListMethodClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        FantuanTopicListFragment.onResumeAroundBody((FantuanTopicListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
