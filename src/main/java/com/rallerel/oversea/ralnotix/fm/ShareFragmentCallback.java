/*
 * ShareListener passed by FMShareFragment.goShare: all share events are ignored, and getMenu
 * returns a new FMShareFragment for the stored source with URL rewriting left at its default of
 * on.
 */
package com.rallerel.oversea.ralnotix.fm;

import com.rallerel.oversea.share.view.BaseShareDialog;
import com.rallerel.oversea.share_api.bean.ShareInfo;

import app.share.ShareListener;

public class ShareFragmentCallback implements ShareListener {

    public final int shareSource;

    public ShareFragmentCallback(int shareSource) {
        this.shareSource = shareSource;
    }

    @Override
    public void onItemClick(int type, ShareInfo shareInfo) {
        // default Do nothing
    }

    @Override
    public void onShareStart(ShareInfo shareInfo) {
        // default Do nothing
    }

    @Override
    public void onShareSuccess(ShareInfo shareInfo) {
        // default Do nothing
    }

    @Override
    public void onShareFailed(ShareInfo shareInfo, String msg, int platformId) {
        // default Do nothing
    }

    /**
     * Each call builds a fresh dialog; the source must be set before its view is created, and here
     * it is set before the dialog is returned.
     */
    @Override
    public BaseShareDialog getMenu() {
        FMShareFragment shareFragment = new FMShareFragment();
        shareFragment.setShareSource(shareSource);
        return shareFragment;
    }

}
