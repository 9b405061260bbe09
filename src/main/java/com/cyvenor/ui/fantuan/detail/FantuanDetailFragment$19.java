/*
 * Pull-to-refresh handler: refreshing is allowed only when PtrDefaultHandler's standard check says
 * the content can be pulled down, and starting a refresh posts empty message 1 to the fragment.
 */
package com.cyvenor.ui.fantuan.detail;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FantuanDetailFragment$19 implements PtrHandler {
    final FantuanDetailFragment fragment;

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.sendEmptyMessage(1);
    }

    FantuanDetailFragment$19(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
