package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import com.rallerel.oversea.inventory.bean.ChannelFilterNewEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.setFilterData}: runs its body,
 * {@code setFilterDataBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, response, the join point.
 */
public class SetFilterDataInvoker extends AdviceBase {
    public SetFilterDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.setFilterDataBody((ChannelLibraryHomeFragment) st[0], (ChannelFilterNewEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
