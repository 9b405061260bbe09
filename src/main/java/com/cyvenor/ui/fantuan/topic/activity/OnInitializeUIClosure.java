package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanTopicListFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIBody}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment, contentView, savedActivityState, the join point.
 */
public class OnInitializeUIClosure extends AroundClosure {
    public OnInitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.onInitializeUIBody((FantuanTopicListFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
