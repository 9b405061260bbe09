package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.FavoriteEvent;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.login.compat.LoginEntry;

class BaseColumRender$3 implements View.OnClickListener {
    final BaseColumRender render;

    BaseColumRender$3(BaseColumRender render) {
        this.render = render;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // network type 2: disconnected
        if (NetworkObserver.getNetworkType() == 2) {
            ToastUtils.show(render.context.getResources().getString(R.string.player_network_disconnected));
            return;
        }
        if (render.moduleBean.isFollow == 1) {
            render.statReporter.report(render.moduleBean.jumpId, render.dataBean.moduleType, render.moduleBean.videoId, 6, render.moduleBean.user.uuid, render.dataBean.zlparam);
            render.clickData.setPos("5");
            render.bigDataReporter.report(render.clickData);
        } else {
            render.statReporter.report(render.moduleBean.jumpId, render.dataBean.moduleType, render.moduleBean.videoId, 5, render.moduleBean.user.uuid, render.dataBean.zlparam);
            render.clickData.setPos("4");
            render.bigDataReporter.report(render.clickData);
        }
        if (!UserManager.isLogin()) {
            //登录
            LoginEntry.showLoginFromPage(0);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("uid", DeviceUtil.getUid());
        params.put("token", DeviceUtil.getToken());
        params.put("artistId", render.moduleBean.user.uuid);
        if (render.moduleBean.isFollow == 1) {
            render.removeFavoriteRequest(params, render.imageWidget, render.moduleBean);
        } else {
            render.addFavoriteRequest(params, render.imageWidget, render.moduleBean);
        }

        FavoriteEvent event = new FavoriteEvent(5);
        event.artistId = render.moduleBean.user.uuid;
        event.isFollow = render.moduleBean.isFollow == 1 ? false : true;
        event.sourceId = render.hashCode();
        EventBus.post(event);
    }
}
