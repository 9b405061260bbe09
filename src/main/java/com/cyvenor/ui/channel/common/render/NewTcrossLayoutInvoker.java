package com.cyvenor.ui.channel.common.render;

import android.view.View;
import com.rallerel.imgo.widget.MgFrescoImageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code NewTcrossRender.resetUILayout}: runs its body, {@code applyUILayout},
 * with the state the woven method packs, in order: the NewTcrossRender, frescoImageView, parent,
 * titleView, subTitleView, rightUpInfo, the join point.
 */
public class NewTcrossLayoutInvoker extends AroundClosure {
    public NewTcrossLayoutInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NewTcrossRender.applyUILayout((NewTcrossRender) st[0], (MgFrescoImageView) st[1], (View) st[2], (View) st[3], (View) st[4], (View) st[5], (JoinPoint) st[6]);
        return null;
    }
}
