/*
 * Replays ErlangLiveGiftFragment.InnerSelectedItem.handleItemSelected with six stored values: the
 * InnerSelectedItem, two flags, an int, a GiftListBean and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

public class InnerSelectedItemInvoker extends JoinPointInvoker {
    public InnerSelectedItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slots 1 and 2 go through ArgConverter.toBoolean and slot 3 through ArgConverter.toInt;
        // two swapped flags would still compile and be passed swapped, so the array order must
        // match the parameter order.
        ErlangLiveGiftFragment.InnerSelectedItem.handleItemSelected((ErlangLiveGiftFragment.InnerSelectedItem) this.args[0], ArgConverter.toBoolean(this.args[1]), ArgConverter.toBoolean(this.args[2]), ArgConverter.toInt(this.args[3]), (ErlangMgNightLiveGiftEntity.GiftListBean) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
