/*
 * run() ignores its args and unpacks state in this order: handler instance, clicked View, a value
 * narrowed to byte by Conversions.byteValue, JoinPoint. It passes them to
 * FantuanTopicDetailFragment$12.onClickAroundBody and returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入生成的环绕闭包，转调原方法体
 */
public class TopicDetailClickClosure extends AroundClosure {
    public TopicDetailClickClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        FantuanTopicDetailFragment$12.onClickAroundBody((FantuanTopicDetailFragment$12) state[0], (View) state[1], org.aspectj.runtime.internal.Conversions.byteValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
