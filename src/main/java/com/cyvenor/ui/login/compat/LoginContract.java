/*
 * Defines the view contracts for the login screens as a tree of interfaces rooted in MvpView.
 * Every view can show a login result. Skipping, and then submit and cancel, are layered on top of
 * that. LoginFullView joins all four branches and adds the calls that switch between login pages,
 * show hints, errors and loading state, and expose the presenter.
 */
package com.cyvenor.ui.login.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;
import com.cyvenor.ui.login.bean.ApiResponse;
import com.cyvenor.ui.login.main.ImgoLoginPresenter;

public final class LoginContract {

    public interface LoginResultView extends MvpView {

        /**
         * 展示登录结果
         *
         * @param data 登录结果数据
         */
        void showLoginResult(@NonNull ApiResponse data);

    }

    public interface LoginSkipView extends LoginResultView {

        /**
         * 跳过当前登录
         */
        void onSkip();

    }

    public interface LoginActionView extends LoginSkipView {

        void onSubmit();

        /**
         * 取消登录
         */
        void onCancel();

    }

    /**
     * Adds no methods; like LoginSubView, LoginHostView and LoginPageView, it only gives a
     * separate type that LoginFullView can extend.
     */
    public interface LoginBaseView extends LoginResultView {


    }

    public interface LoginSubView extends LoginResultView {


    }

    public interface LoginHostView extends LoginActionView {


    }

    public interface LoginPageView extends LoginSkipView {


    }

    /**
     * LoginResultView and LoginSkipView are reached through several parents, so an implementer
     * still provides showLoginResult and onSkip only once.
     */
    public interface LoginFullView extends LoginBaseView, LoginSubView, LoginHostView, LoginPageView {

        /**
         * May return null, so callers must check before using the presenter.
         */
        @Nullable
        ImgoLoginPresenter getPresenter();

        /**
         * 展示登录页
         */
        void showLoginPage();

        /**
         * 展示网关登录页
         */
        void showLoginGateway(boolean init);

        /**
         * 展示历史记录登录页
         */
        void showLoginHistory(boolean init);

        /**
         * 展示mail登录页
         */
        void showLoginMail();

        /**
         * 展示手机登录页
         */
        void showLoginMobile(boolean init);

        /**
         * 展示手机验证码登录页
         */
        void showLoginMobileMessage(String tipsText, boolean init);

        /**
         * 展示三方登录页
         */
        void showLoginThird(int mode);

        /**
         * 展示指纹绑定
         */
        void showBindFingerprint();

        /**
         * 展示指纹登录
         */
        void showLoginFingerprint();

        /**
         * 展示提示信息
         */
        void showHint(@Nullable String hintText);

        /**
         * 展示错误信息
         */
        void showError(@Nullable String errorText);

        /**
         * 展示加载提示
         *
         * @param loading 是否加载状态
         */
        void showLoading(boolean loading);

    }

}
