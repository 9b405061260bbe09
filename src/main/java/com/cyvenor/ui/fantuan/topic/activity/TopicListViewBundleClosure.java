/*
 * run() ignores its args and calls FantuanTopicListFragment.onViewCreatedAroundBody with the
 * captured state in this order: fragment, root View, Bundle, JoinPoint. It always returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入生成的环绕闭包，转调原方法体
 */
public class TopicListViewBundleClosure extends AroundClosure {
    public TopicListViewBundleClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        FantuanTopicListFragment.onViewCreatedAroundBody((FantuanTopicListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
