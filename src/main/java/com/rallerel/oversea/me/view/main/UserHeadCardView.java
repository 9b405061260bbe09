/*
 * Profile header card that wraps a UserHeadInnerView2. createView builds the inner view, and
 * bindData gives it the card data and the logged-in user's info, then reports an exposure for the
 * first module. refreshHeadData updates only the user info from a payload whose first item is a
 * UserHeadData.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.CardData;

import java.util.List;

import app.bridge.LoginFacade;
import app.util7.CollectionUtils;
import app.util7.StringUtils2;
import channel.AppSession;

/**
 * 头信息卡片
 */
public class UserHeadCardView extends BaseCardView implements LifecycleObserver {

    public UserHeadInnerView2 headView;

    public UserHeadCardView(Context context) {
        super(context);
    }

    @Override
    public void bindView(View contentView) {
    }

    @Override
    public void bindData(CardData.CardDataBean bean) {
        headView.setData(bean);
        // A logged-out state passes null, so the header shows no user.
        headView.refreshUserInfo(LoginFacade.isLogin() ? LoginFacade.getUserInfo() : null);
        if (bean != null && bean.moduleData != null && !bean.moduleData.isEmpty() && bean.moduleData.get(0) != null) {
            String body = getCommonBody(bean.moduleData.get(0));
            //上报曝光事件
            ExposureReporter.getInstance(context)
                    .sendExposureWithLabel("user_ihome", AppSession.getInstance()
                                    .catId, "", "111",
                            StringUtils2.urlEncodeIfNeeded(body));
        }
    }

    @Override
    public View createView(Context context) {
        // Must run before bindData or refreshHeadData, which both use this field.
        headView = new UserHeadInnerView2(context);
        return headView;
    }

    public void refreshHeadData(List<Object> data) {
        // Payloads that are empty or whose first item is not a UserHeadData are ignored.
        if (!CollectionUtils.isEmpty(data) && data.get(0) instanceof UserHeadData) {
            UserHeadData d = (UserHeadData) data.get(0);
            // The stored user info is dropped when loggedIn is false.
            headView.refreshUserInfo(d.loggedIn ? d.userInfo : null);
        }
    }

    /**
     * Payload carrying the login state and user info for refreshHeadData.
     */
    public static class UserHeadData {
        public boolean loggedIn;
        public UserInfo userInfo;

        public UserHeadData(boolean loggedIn, UserInfo userInfo) {
            this.loggedIn = loggedIn;
            this.userInfo = userInfo;
        }
    }
}
