package com.cyvenor.ui.me.newmessage.fragment;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.addDataSet}: runs its body,
 * {@code addDataSetBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, dataList, the join point.
 */
public class AddDataSetClosure extends AroundClosure {
    public AddDataSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.addDataSetBody((MessageCenterFantuanFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
