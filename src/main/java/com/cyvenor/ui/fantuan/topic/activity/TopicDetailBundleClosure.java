/*
 * An AspectJ around closure. run() ignores its args and calls
 * FantuanTopicDetailFragment.onCreateAroundBody with the captured state in this order: fragment,
 * Bundle, JoinPoint. It returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入生成的环绕闭包，转调原方法体
 */
public class TopicDetailBundleClosure extends AroundClosure {
    public TopicDetailBundleClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        FantuanTopicDetailFragment.onCreateAroundBody((FantuanTopicDetailFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
