/*
 * Profile-card view that wraps a UserVipCardView. createView builds that inner view and bindData
 * passes the card data to it, so createView must run before bindData. When the card has a first
 * module, an exposure event is reported with the common body plus the coin title.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.me.data.CardData;

import app.util7.StringUtils2;
import channel.AppSession;

/* 用户信息view */
public class UserCardCardView extends BaseCardView implements LifecycleObserver {

    public UserVipCardView vipCardView;

    public UserCardCardView(Context context) {
        super(context);
    }

    @Override
    public void bindView(View contentView) {
    }

    @Override
    public void bindData(CardData.CardDataBean bean) {
        // This call runs even for a null bean, before the module check below.
        vipCardView.refreshUserCard(bean);

        if (bean != null && bean.moduleData != null && !bean.moduleData.isEmpty() && bean.moduleData.get(0) != null) {

            CardData.CardModuleData moduleData = bean.moduleData.get(0);
            //公共部分
            String body = getCommonBody(moduleData);
            // The coin title is appended only when the module carries coin data.
            if (moduleData != null && moduleData.coin != null) {
                body += "&cointitle=" + moduleData.coin.coinTitle;
            }
            //上报曝光事件
            ExposureReporter.getInstance(context)
                    .sendExposureWithLabel("user_ihome", AppSession.getInstance()
                                    .catId, "", "111",
                            StringUtils2.urlEncodeIfNeeded(body));


        }
    }

    @Override
    public View createView(Context context) {
        // Kept in a field because bindData uses it.
        vipCardView = new UserVipCardView(context);
        return vipCardView;
    }
}
