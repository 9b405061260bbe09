/*
 * ShareListener passed by FMShareFragment.goCornAudioAlbumShare. It matches ShareFragmentCallback
 * except getMenu turns URL rewriting off, so the dialog shares the URL the caller supplied.
 */
package com.rallerel.oversea.ralnotix.fm;

import com.rallerel.oversea.share.view.BaseShareDialog;
import com.rallerel.oversea.share_api.bean.ShareInfo;

import app.share.ShareListener;

public class ShareFragmentNoRewriteCallback implements ShareListener {

    public final int shareSource;

    public ShareFragmentNoRewriteCallback(int shareSource) {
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

    @Override
    public BaseShareDialog getMenu() {
        FMShareFragment shareFragment = new FMShareFragment();
        // Set before the view exists, because prepareShareTabs reads the flag once from
        // onCreateView.
        shareFragment.setRewriteShareUrl(false);
        shareFragment.setShareSource(shareSource);
        return shareFragment;
    }

}
