/*
 * Handles a tap on a gift item. A gift whose sendStatus is 0 only shows a toast. Any other gift
 * becomes the fragment's selected gift through its static accessors, and the land adapter is told
 * of it. A virtual gift also triggers showVirtualTips, and a gift with maxSingle of 1 resets the
 * count to 1.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.ToastUtil;
import buildconfig.R;
import base.ErlangSimpleItemClickListener;

class ErlangGiftPackageFragment$4 implements ErlangSimpleItemClickListener<ErlangPackageGiftEntity.Gift> {
    public final ErlangGiftPackageFragment fragment;

    public ErlangGiftPackageFragment$4(ErlangGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClick(ErlangPackageGiftEntity.Gift gift) {
        // The check runs before any state changes, so a disallowed gift leaves the previous
        // selection and count as they were.
        if (gift.sendStatus==0) {
            ToastUtil.showToast(R.string.erl_disallow_send_gift);
            return;
        }
        ErlangGiftPackageFragment.setSelectedGift(fragment, gift);
        ErlangGiftPackageFragment.getLandGiftAdapter(fragment).notifySelect(gift);
        if (1 == gift.isVirtual) {
            fragment.showVirtualTips();
        }

        //每次选择礼物，如果礼物类型是可以单独赠送类型的，需要将礼物数量置为1。
        if (ErlangGiftPackageFragment.getSelectedGift(fragment) != null && ErlangGiftPackageFragment.getSelectedGift(fragment).maxSingle == 1) {
            if (fragment.giftCountView != null) {
                fragment.giftCountView.setText("1");
                ErlangGiftPackageFragment.setGiftCount(fragment, 1);
            }
        }
    }
}
