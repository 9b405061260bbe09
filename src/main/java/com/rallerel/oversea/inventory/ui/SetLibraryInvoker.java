package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.setLibrary}: runs its body,
 * {@code setLibraryBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, dataBean, the join point.
 */
public class SetLibraryInvoker extends AdviceBase {
    public SetLibraryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.setLibraryBody((ChannelLibraryHomeFragment) st[0], (ChannelLibraryEntity.DataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
