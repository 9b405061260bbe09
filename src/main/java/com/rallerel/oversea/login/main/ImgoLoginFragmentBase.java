/*
 * Supplies the shared behaviour of the login screens: access to the hosting login activity, its
 * presenter and data provider, title-bar click handling, page-view reporting and view-state
 * settings. Each accessor walks from the fragment's context to the host, then to the presenter,
 * then to its provider, and returns null as soon as a link is missing. On becoming visible a
 * fragment reports its page id only when it differs from the last reported one, kept in a static
 * field on ImgoLoginActivity. Subclasses supply the page id, extra report fields and an optional
 * back-press listener.
 */
package com.rallerel.oversea.login.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import contract.LoginContract;
import image.ImageUtil;
import login.AppResources;
import base.BasePresenter;
import app.util7.Logger2;
import app.login.verify.RiskResult;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.report.LoginBaseCvLob;
import com.rallerel.oversea.report.ReportManager;

public abstract class ImgoLoginFragmentBase extends RootFragment implements LoginContract.LoginErrorView {

    public static final String TAG = "ImgoLoginFragmentBase";

    /**
     * onBackPressed的回调接口, 客户端适配处理。
     * @see ImgoAreaCodeFragment2
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    /**
     * hold了ImgoLoginHostAct的引用
     */
    @Nullable
    public final LoginContract.ImgoLoginHostAct getLoginHost() {
        Context context = getContext();
        // Returns null when detached (no context) or when the host does not implement
        // ImgoLoginHostAct.
        if (context != null && context instanceof LoginContract.ImgoLoginHostAct) {
            return (LoginContract.ImgoLoginHostAct) context;
        }
        return null;
    }
    
    /**
     * hold了ImgoLoginPresenter的引用
     */
    @Nullable
    public final ImgoLoginPresenter getPresenter() {
        LoginContract.ImgoLoginHostAct hostAct = getLoginHost();
        if (null == hostAct) {
            return null;
        }
        return hostAct.getPresenter();
    }
    
    /**
     * hold了ImgoLoginDataProvider的引用
     */
    @Nullable
    public final ImgoLoginDataProvider getDataProvider() {
        BasePresenter presenter = getPresenter();
        if (null == presenter) {
            return null;
        }
        // Casts the presenter's provider to ImgoLoginDataProvider; a provider of another type
        // throws ClassCastException.
        return (ImgoLoginDataProvider) presenter.getProvider();
    }

    public String getPageCvId() {
        // The empty id turns off page reporting unless a subclass overrides it.
        return "";
    }

    /**
     * Type 1 goes back and type 2 calls hideFragmentAndFinish, both only when hosted by
     * ImgoLoginActivity; other types do nothing.
     */
    public void onComponentClick(View v, byte type) {
        // 如果是返回按钮 && 对应的Activity是ImgoLoginActivity就走返回逻辑
        if(1 == type) {
            try {
                if(getActivity() instanceof ImgoLoginActivity) {
                    getActivity().onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If back handling throws, the activity is finished instead.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else if(2 == type) {
            if(getActivity() instanceof ImgoLoginActivity) {
                ((ImgoLoginActivity) getActivity()).hideFragmentAndFinish();
            }
        }
    }

    /**
     * Does nothing without a presenter; exceptions from the presenter propagate to the caller.
     */
    public void showUserProtocol() throws Throwable {
        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        presenter.showProtocol();
    }

    public void showPrivacyProtocol() throws Throwable {
        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        presenter.showProtocolPrivacy();
    }

    @Override
    public void onExceptionInfo(@NonNull RiskResult result) {
        // 没有额外逻辑，让Fragment实现一个空的回调方法而已。
    }

    @java.lang.Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Runs before subclass setup, since subclasses call super first, and switches off saved
        // view state for the content tree's leaf views.
        setSaveEnabledRecursive(contentView, false);
        ImageUtil.display(ImageUtil.createOptions(null), (ImageView) contentView.findViewById(AppResources.IdRes2.ivLeft));
    }

    /**
     * 重写父类方法
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            Logger2.debug(TAG, "class = " + getClass().getSimpleName());
            reportPageView();
        }
    }

    public void setExtraLob(LoginBaseCvLob lob) {
        // 默认空实现。
    }

    public void reportPageView() {
        // Example: with fcvCode "A" and page id "B", the report carries fcv "A" and fcvCode
        // becomes "B"; becoming visible again as "B" reports nothing until another page has
        // reported.
        if (!TextUtils.isEmpty(getPageCvId()) && !TextUtils.equals(ImgoLoginActivity.fcvCode, getPageCvId())) {
            LoginBaseCvLob loginBaseCvLob = new LoginBaseCvLob();
            loginBaseCvLob.fcv = ImgoLoginActivity.fcvCode;
            // Subclasses add their own fields here, after fcv is set and before sending.
            setExtraLob(loginBaseCvLob);
            ReportManager.getInstance().reportCv(getPageCvId(), "login_mgtv", loginBaseCvLob);
            ImgoLoginActivity.fcvCode = getPageCvId();
        }
    }

    /**
     * Set from outside and consumed by subclasses, e.g. ImgoAreaCodeFragment2 calls it once and
     * clears it.
     */
    public OnBackPressedListener backPressListener;

    public void setBackPressListener(OnBackPressedListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * 递归设置所有子View的setSaveEnabled属性
     */
    public static void setSaveEnabledRecursive(@Nullable View contentView, boolean enabled) {
        if(contentView == null) {
            return;
        }
        // Only non-group views get the flag; ViewGroups, the root included, are recursed into but
        // left unchanged, and an empty group changes nothing.
        if(contentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) contentView;
            int count = viewGroup.getChildCount();
            if(count <= 0) {
                return;
            }
            for (int p = 0; p < count; p++) {
                View view = viewGroup.getChildAt(p);
                if(view == null) {
                    continue;
                }
                if(view instanceof ViewGroup) {
                    setSaveEnabledRecursive(view, enabled);
                } else {
                    view.setSaveEnabled(enabled);
                }
            }
        } else {
            contentView.setSaveEnabled(enabled);
        }
    }
}
