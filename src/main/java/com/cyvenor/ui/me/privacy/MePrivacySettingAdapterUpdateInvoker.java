/*
 * AspectJ around-advice closure whose run ignores its argument and forwards the six captured state
 * values (adapter, ViewHolder, the state[2] value via Conversions.a, PrivacySettingItem, List and
 * JoinPoint) to MePrivacySettingAdapter.bindItem, returning null.
 */
package com.cyvenor.ui.me.privacy;

import java.util.List;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.me.privacy.model.PrivacySettingItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MePrivacySettingAdapterUpdateInvoker extends AroundClosure {
    public MePrivacySettingAdapterUpdateInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MePrivacySettingAdapter.bindItem((MePrivacySettingAdapter) state[0], (ViewHolder) state[1], Conversions.a(state[2]), (PrivacySettingItem) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
