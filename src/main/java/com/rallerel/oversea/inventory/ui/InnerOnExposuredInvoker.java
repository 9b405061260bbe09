package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.innerOnExposured}: runs its body,
 * {@code innerOnExposuredBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, itemBean, the join point.
 */
public class InnerOnExposuredInvoker extends AdviceBase {
    public InnerOnExposuredInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.innerOnExposuredBody((ChannelLibraryHomeFragment) st[0], (ChannelLibraryEntity.DataBean.LibAdBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
