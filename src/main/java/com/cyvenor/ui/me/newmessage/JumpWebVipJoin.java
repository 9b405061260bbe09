package com.cyvenor.ui.me.newmessage;

import android.view.KeyEvent;
import android.widget.TextView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterNewFragment.onEditorAction}: runs its body,
 * {@code onEditorActionBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, view, actionId, keyEvent, the join point.
 */
public class JumpWebVipJoin extends AroundClosure {
    public JumpWebVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(MessageCenterNewFragment.onEditorActionBody((MessageCenterNewFragment) st[0], (TextView) st[1], Conversions.intValue(st[2]), (KeyEvent) st[3], (JoinPoint) st[4]));
    }
}
