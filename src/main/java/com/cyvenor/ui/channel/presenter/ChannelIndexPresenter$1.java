package com.cyvenor.ui.channel.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.net.entity.ChannelUpgcEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpResponseObject;

/**
 * Follow or unfollow callback for one item. A success flips that item's followed flag and redraws
 * only its row.
 */
class ChannelIndexPresenter$1 extends ImgoHttpCallBack {
    final ChannelIndexPresenter this$0;
    final ChannelUpgcEntity.DataBean.ItemsBean val$bean;
    final int val$position;

    ChannelIndexPresenter$1(ChannelIndexPresenter channelindexpresenter, ChannelUpgcEntity.DataBean.ItemsBean itemsbean, int i) {
        super();
        this$0 = channelindexpresenter;
        val$bean = itemsbean;
        val$position = i;
    }

    @Override
    public void failed(@Nullable Object obj, int i, int j, @Nullable String s, @Nullable Throwable throwable) {
        onFollowFailed((EmptyEntity)obj, i, j, s, throwable);
    }

    public void onCachedFollow(EmptyEntity emptyentity) {
    }

    public void onFollowFailed(@Nullable EmptyEntity emptyentity, int i, int j, @Nullable String s, @Nullable Throwable throwable) {
        // Base failure handling runs first. The toast shows the server message, or the generic
        // follow-failure text when that message is null or empty.
        super.failed(emptyentity, i, j, s, throwable);
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast(R.string.toast_follow_failure);
            return;
        } else {
            ToastUtils.show(s);
            return;
        }
    }

    public void onFollowSuccess(EmptyEntity emptyentity) {
        // The flag is read before it is flipped, so an item that was followed reports a successful
        // unfollow.
        if (val$bean.followed) {
            ToastUtils.showToast(R.string.toast_success_removefollow);
        } else {
            ToastUtils.showToast(R.string.toast_follow_success);
        }
        val$bean.followed = !val$bean.followed;
        this$0.sendUpdateMsg(val$position);
    }

    @Override
    public void onPostExecute(Object obj, Object obj1, Throwable throwable) {
        onPostExecute((HttpResponseObject)obj, obj1, throwable);
    }

    @Override
    public void onPostExecute(HttpResponseObject httpresponseobject, Object obj, Throwable throwable) {
        super.onPostExecute(httpresponseobject, obj, throwable);
    }

    @Override
    public void previewCache(Object obj) {
        onCachedFollow((EmptyEntity)obj);
    }

    @Override
    public void success(Object obj) {
        onFollowSuccess((EmptyEntity)obj);
    }
}
