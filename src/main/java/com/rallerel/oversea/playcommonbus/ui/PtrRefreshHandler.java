/*
 * Connects pull-to-refresh to the fragment: the library's default check decides whether a pull may
 * start, and each started refresh is handed to the fragment.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PtrRefreshHandler implements PtrHandler {

    private final MeCollectContentFragment fragment;

    public PtrRefreshHandler(MeCollectContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(@NonNull PtrFrameLayout frame, @NonNull View content, @Nullable View header) {
        // The default check looks at whether the content can still scroll up, so a pull only
        // starts when the content is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
        fragment.onPtrFrameRefreshBegin();
    }

}
