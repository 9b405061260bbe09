package com.cyvenor.ui.login.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImgoLoginFragmentMobileMsg.onCheckMsgVoiceClicked}: runs its body,
 * {@code requestCheckMsgVoice}, with the state the woven method packs, in order: the
 * ImgoLoginFragmentMobileMsg, the join point.
 */
public class CheckMsgVoiceClosure extends AroundClosure {
    public CheckMsgVoiceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoLoginFragmentMobileMsg.requestCheckMsgVoice((ImgoLoginFragmentMobileMsg) st[0], (JoinPoint) st[1]);
        return null;
    }
}
