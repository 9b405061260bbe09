package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import java.util.List;
import java.util.Map;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.restructLibList}: runs its body,
 * {@code restructLibListBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, targetList, docsBean, adBeans, adPacks, the join point.
 */
public class RestructLibListInvoker extends AdviceBase {
    public RestructLibListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.restructLibListBody((ChannelLibraryHomeFragment) st[0], (List) st[1], (List) st[2], (List) st[3], (Map) st[4], (JoinPoint) st[5]);
        return null;
    }
}
