/*
 * Runs the same selection flow as the item-click listener, for the portrait pager's
 * GiftClickListener, but does not notify an adapter. A gift whose sendStatus is 0 gets a toast and
 * a return. Any other gift becomes the selected gift; a virtual gift shows tips, and maxSingle 1
 * forces the count to 1.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.ToastUtil;
import buildconfig.R;

class ErlangGiftPackageFragment$5 implements ErlangPortGiftVpAdapter.GiftClickListener {
    public final ErlangGiftPackageFragment fragment;

    public ErlangGiftPackageFragment$5(ErlangGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onGiftClick(ErlangPackageGiftEntity.Gift gift) {
        if (gift.sendStatus==0) {
            ToastUtil.showToast(R.string.erl_disallow_send_gift);
            return;
        }
        ErlangGiftPackageFragment.setSelectedGift(fragment, gift);
        if (1 == gift.isVirtual) {
            fragment.showVirtualTips();
        }
        // The count is reset only when giftCountView exists, so the stored count and the shown
        // text change together here.
        if (ErlangGiftPackageFragment.getSelectedGift(fragment) != null && ErlangGiftPackageFragment.getSelectedGift(fragment).maxSingle == 1) {
            if (fragment.giftCountView != null) {
                fragment.giftCountView.setText("1");
                ErlangGiftPackageFragment.setGiftCount(fragment, 1);
            }
        }
    }
}
