/*
 * Base for player layers. It keeps the host activity and fragment manager passed in through
 * handleContext. It also mirrors lifecycle callbacks into three flags that subclasses can read.
 * Each callback only sets or clears its own flag, so the flags are correct only if the host
 * forwards every callback. checkSessionAvailable uses the stored activity to react to a play-auth
 * reply saying the logged-in user's session is no longer valid, by logging out and building a
 * dialog.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.res.ResourceIds;

public abstract class BaseLayer implements PlayerLayerContract {

    /**
     * Both stay null until handleContext is called; checkSessionAvailable returns early while the
     * activity is null.
     */
    protected FragmentManager mFragmentManager;
    protected Activity mActivity;
    protected boolean mIsDestroy;
    protected boolean mIsStop;
    protected boolean mIsPause;

    public BaseLayer() {
    }

    @Override
    public void handleContext(FragmentManager fragmentManager, Activity activity) {
        mFragmentManager = fragmentManager;
        mActivity = activity;
    }

    @Override
    public void onCreate() {
        mIsDestroy = false;
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        mIsStop = false;
    }

    @Override
    public void onStop() {
        mIsStop = true;
    }

    @Override
    public void onResume() {
        mIsPause = false;
    }

    @Override
    public void onPause() {
        mIsPause = true;
    }

    @WithTryCatchRuntime
    public void checkSessionAvailable(PlayAuthEntity resultData) {
        // A finishing or destroyed activity cannot host a dialog, so the check stops before any
        // logout happens.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        UserInfo userInfoCopy = SessionManager.getInstance().getUserInfoCopy();
        // Acts only when a local user is logged in and the reply carries user data with tstatus 0.
        // Any null along that chain skips the logout entirely.
        if (userInfoCopy != null && userInfoCopy.isLogined() && resultData != null && resultData.user != null && resultData.user.tstatus == 0) {
            LoginUtil.logout();
            MgtvAlertDialog mgtvAlertDialog = new MgtvAlertDialog(mActivity);
            mgtvAlertDialog.setCanceledOnTouchOutside(false);
            mgtvAlertDialog.setContentTextRes(ResourceIds.StringIds.login_session_invalid_new);
            // The left button just dismisses the dialog; the right one logs out again and opens
            // login.
            mgtvAlertDialog.setLeftButton(ResourceIds.StringIds.cancel, new DismissClickListener(this,mgtvAlertDialog));
            mgtvAlertDialog.setRightButton(ResourceIds.StringIds.sure, new LoginClickListener(this, mgtvAlertDialog));
        }
    }
}
