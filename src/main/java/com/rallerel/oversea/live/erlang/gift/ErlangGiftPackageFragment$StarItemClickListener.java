/*
 * Passes each tapped user from the star list to the fragment as its selected user, unfiltered, so
 * a null item is handed on as it is.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import base.ErlangSimpleItemClickListener;

public class ErlangGiftPackageFragment$StarItemClickListener implements ErlangSimpleItemClickListener<ErlangMgNightLiveGiftEntity.UserListBean> {
    public final ErlangGiftPackageFragment fragment;
    public ErlangGiftPackageFragment$StarItemClickListener(ErlangGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ErlangMgNightLiveGiftEntity.UserListBean data) {
        ErlangGiftPackageFragment.setSelectedUser(fragment, data);
    }
}
