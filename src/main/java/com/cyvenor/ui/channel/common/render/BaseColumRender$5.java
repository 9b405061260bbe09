/*
 * HTTP callback for the add-follow request. On success it marks the captured bean as followed and
 * redraws the follow button, and on error it shows the error text as a toast.
 */
package com.cyvenor.ui.channel.common.render;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.HttpCallback;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.net.entity.ChannelIndexEntity;

class BaseColumRender$5 extends HttpCallback<JsonVoid> {
    final BaseColumRender render;
    final ChannelIndexEntity.DataBean.ModuleDataBean bean;

    BaseColumRender$5(BaseColumRender render, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        this.render = render;
        this.bean = bean;
    }

    @Override
    public void success(JsonVoid data) {
        // The bean is the one captured when the request was sent, while setStateFavorite redraws
        // the view the render currently holds.
        bean.isFollow = 1;
        render.setStateFavorite(true);
    }

    @Override
    public void onError(int i, int i1, @Nullable String s, @Nullable Throwable e) {
        super.onError(i, i1, s, e);
        ToastUtils.show(s);
    }
}
