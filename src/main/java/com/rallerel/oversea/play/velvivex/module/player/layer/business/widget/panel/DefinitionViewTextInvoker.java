package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.widget.TextView;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.setHdrIcon with the captured arguments.
public class DefinitionViewTextInvoker extends AroundClosure {
    public DefinitionViewTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Six slots in order: view, TextView, VideoSourcesItem, an e_2.b value, an e_2.l value,
        // JoinPoint. Here e_2.b's slot comes before e_2.l's.
        NBDefinitionView.setHdrIcon((NBDefinitionView) state[0], (TextView) state[1], (VideoSourcesItem) state[2], e_2.b(state[3]), e_2.l(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
