/*
 * Replays ErlangGiftPackageFragment.applyPackageGifts with the stored fragment, an
 * ErlangPackageGiftEntity.PackageGift and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentPackageGiftInvoker extends JoinPointInvoker {
    public GiftPackageFragmentPackageGiftInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 is cast to the nested PackageGift type, so any other object in that slot fails
        // with ClassCastException before the target runs.
        ErlangGiftPackageFragment.applyPackageGifts((ErlangGiftPackageFragment) this.args[0], (ErlangPackageGiftEntity.PackageGift) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
