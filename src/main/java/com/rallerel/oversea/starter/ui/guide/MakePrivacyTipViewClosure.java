package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import android.content.Context;
import com.rallerel.oversea.starter.ui.guide.PrivacyTipManager.OnTipListener;
import com.rallerel.oversea.starter.ui.guide.PrivacyTipManager.onAgreeListener;
import com.rallerel.oversea.starter.ui.guide.PrivacyTipManager.onDenyListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PrivacyTipManager.makePrivacyTipView}: runs its body,
 * {@code doMakePrivacyTipView}, with the state the woven method packs, in order: context,
 * tipListener, denyListener, agreeListener, isUpdate, the join point.
 */
public class MakePrivacyTipViewClosure extends AdviceBase {
    public MakePrivacyTipViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PrivacyTipManager.doMakePrivacyTipView((Context) st[0], (OnTipListener) st[1], (onDenyListener) st[2], (onAgreeListener) st[3], Conversions.booleanValue(st[4]), (JoinPoint) st[5]);
    }
}
