package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.getAdverDataForMgmi}: runs its body,
 * {@code getAdverDataForMgmiBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, data, the join point.
 */
public class GetAdverDataForMgmiInvoker extends AdviceBase {
    public GetAdverDataForMgmiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.getAdverDataForMgmiBody((ChannelLibraryHomeFragment) st[0], (ChannelLibraryEntity.DataBean.LibAdBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
