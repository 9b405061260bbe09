/*
 * Base for player layers that tracks lifecycle state and holds the host Activity and
 * FragmentManager. The lifecycle callbacks only flip three protected flags (destroyed, paused and
 * stopped) for subclasses to read. handleContext supplies the activity that later work depends on.
 * checkSessionAvailable passes resultData and a join point to LibTryCatchRuntimeAspect, and
 * checkSessionAvailable_aroundBody0 holds the check itself. handleContext must be called first,
 * because without an activity the check does nothing.
 */
package com.rallerel.oversea.play.player.layer;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

public abstract class BaseLayer implements LayerCallback {
    /**
     * Built once in the static initializer; it describes checkSessionAvailable to the join point.
     */
    private static JoinPoint.StaticPart checkSessionPoint;
    protected FragmentManager mFragmentManager;
    protected Activity mActivity;
    /**
     * Set true by onDestroy and false by onCreate; it starts false.
     */
    protected boolean mIsDestroy;
    /**
     * True from onPause until the next onResume.
     */
    protected boolean mIsPause;
    /**
     * True from onStop until the next onStart.
     */
    protected boolean mIsStop;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        JoinPointFactory Factory = new JoinPointFactory("BaseLayer.java", BaseLayer.class);
        checkSessionPoint = Factory.createPointcut("method-execution", Factory.createMethodSignature("4", "checkSessionAvailable", "com.rallerel.oversea.play.player.layer.BaseLayer", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "resultData", "", "void"), 76);
    }

    @Override
    public void onCreate() {
        this.mIsDestroy = false;
    }

    @Override
    public void onStart() {
        this.mIsStop = false;
    }

    @Override
    public void onResume() {
        this.mIsPause = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        this.mIsPause = true;
    }

    @Override
    public void onStop() {
        this.mIsStop = true;
    }

    @Override
    public void onDestroy() {
        this.mIsDestroy = true;
    }

    @Override // com.rallerel.oversea.play.player.layer.LayerCallback
    public void handleContext(FragmentManager fm, Activity activity) {
        // Kept until the next call replaces it; the session check and both dialog listeners read
        // mActivity from here.
        this.mFragmentManager = fm;
        this.mActivity = activity;
    }

    @WithTryCatchRuntime
    public void checkSessionAvailable(PlayAuthEntity resultData) throws Throwable {
        JoinPoint join_point = JoinPointFactory.makeJoinPoint(checkSessionPoint, this, this, (Object) resultData);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CheckSessionClosure(new Object[]{this, resultData, join_point}).linkClosureAndJoinPoint(69648));
    }

    // Logs the user out and offers to log in again when the server marks the session as invalid.
    public static final void checkSessionAvailable_aroundBody0(BaseLayer layer, PlayAuthEntity resultData, JoinPoint joinPoint) {
        Activity activity = layer.mActivity;
        // Skips an activity that is finishing or destroyed, so no dialog is attached to an
        // activity that is going away.
        if (activity != null && !activity.isFinishing() && !layer.mActivity.isDestroyed()) {
            UserInfo info = SessionManager.getInstance().getUserInfo();
            // Checks only a logged-in user with a non-null response; a null user in the response
            // also skips the logout.
            if (info != null && info.isLogined() && resultData != null) {
                PlayAuthEntity.User user = resultData.user;
                // A user tstatus of 0 in the play auth response triggers the logout and dialog.
                if (user != null && user.tstatus == 0) {
                    // The logout happens at once, before the user answers the dialog.
                    LoginUtil.logout();
                    CommonDialog dialog = new CommonDialog(layer.mActivity);
                    // An outside touch cannot close the dialog, so the user must press cancel or
                    // sure.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage(PlayResources.StringRes.login_session_invalid_new);
                    // Cancel only dismisses the dialog; the user stays logged out.
                    dialog.setNegativeButton(PlayResources.StringRes.cancel, new DismissClickListener(layer, dialog));
                    dialog.setPositiveButton(PlayResources.StringRes.sure, new LogoutLoginClickListener(layer, dialog));
                }
            }
        }
    }
}
