/*
 * Fragment base that adds login-state queries to its parent fragment class by forwarding each one
 * to the UserInfoManager singleton. jumpToLogin opens the login screen through RouterNavigation,
 * but only while this fragment's view exists.
 */
package com.cyvenor.live.tools.common.ui;

import com.cyvenor.live.tools.data.login.UserInfoData;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.user.ILoginOperation;
import com.cyvenor.live.tools.user.UserInfoManager;

/**
 * 具备登录态的 Fragment 基类
 * @see BaseFragment 不需要登录的 Fragment，简单的基类。
 */
public abstract class AppBaseFragment extends NetworkFragment implements ILoginOperation {

    @Override
    public boolean isLogin() {
        return UserInfoManager.getInstance().isLogin();
    }

    @Override
    public String getUserLevel() {
        return UserInfoManager.getInstance().getUserLevel();
    }

    @Override
    public String getUid() {
        return UserInfoManager.getInstance().getUid();
    }

    @Override
    public String getToken() {
        return UserInfoManager.getInstance().getToken();
    }

    @Override
    public UserInfoData getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    public void jumpToLogin(String openType) {
        // Navigation is skipped before onCreateView has run and after onDestroyView, so the login
        // screen opens only while the view is alive.
        if (isDestoryView() || !isCreateView()) return;
        RouterNavigation.navigationLogin(getActivity(), openType);
    }

    protected void jumpToLogin() {
        // The no-argument form passes an empty openType.
        jumpToLogin("");
    }
}
