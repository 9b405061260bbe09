package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment.InnerSelectedItem;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.InnerSelectedItem.onItemSelected}: runs its
 * body, {@code onItemSelectedBody}, with the state the woven method packs, in order: the
 * InnerSelectedItem, isUserSelect, isLand, mCoinType, giftListBean, the join point.
 */
public class ItemSelectedClosure extends JoinPointInvoker {
    public ItemSelectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.InnerSelectedItem.onItemSelectedBody((InnerSelectedItem) st[0], Conversions.booleanValue(st[1]), Conversions.booleanValue(st[2]), Conversions.intValue(st[3]), (ErlangMgNightLiveGiftEntity.GiftListBean) st[4], (JoinPoint) st[5]);
        return null;
    }
}
