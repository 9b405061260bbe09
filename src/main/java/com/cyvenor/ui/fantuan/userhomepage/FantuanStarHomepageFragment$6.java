/*
 * Handles a request whose response carries a toast text and a duration. A non-empty toast is
 * shown, and the fragment then re-requests its bangdan info and its upgrade info. A positive
 * duration schedules message 1 on the fragment after a delay. Failures go to the base callback and
 * are reported with the request URL, and cached previews are ignored.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;

class FantuanStarHomepageFragment$6 extends ImgoHttpCallBack<NetWorkToastEntity> {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$6(FantuanStarHomepageFragment fantuanStarHomepageFragment) {
        this.fragment = fantuanStarHomepageFragment;
    }

    @Override
    public void failed(@Nullable NetWorkToastEntity netWorkToastEntity, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        handleToastFailure(netWorkToastEntity, i, i2, str, th);
    }

    @Override
    public void previewCache(NetWorkToastEntity netWorkToastEntity) {
        handleToastPreview(netWorkToastEntity);
    }

    @Override
    public void success(NetWorkToastEntity netWorkToastEntity) {
        handleToast(netWorkToastEntity);
    }

    public void handleToast(NetWorkToastEntity netWorkToastEntity) {
        if (netWorkToastEntity != null && netWorkToastEntity.data != null) {
            // An empty or null toast skips both the message and the two follow-up requests. The
            // duration check below runs either way.
            if (!TextUtils.isEmpty(netWorkToastEntity.data.toast)) {
                ToastUtil.show(netWorkToastEntity.data.toast);
                this.fragment.getFantuanBangdanInfo(false);
                this.fragment.requestUpgradeInfo();
            }
            // The duration is multiplied by 1000 before scheduling, so a duration of 3 gives a
            // delay value of 3000. Zero or negative values schedule nothing.
            if (netWorkToastEntity.data.duration > 0) {
                Message message = new Message();
                message.what = 1;
                this.fragment.sendMessageDelayed(message, netWorkToastEntity.data.duration * 1000);
            }
        }
    }

    public void handleToastPreview(NetWorkToastEntity netWorkToastEntity) {
    }

    public void handleToastFailure(@Nullable NetWorkToastEntity netWorkToastEntity, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        super.failed(netWorkToastEntity, i, i2, str, th);
        String str2 = null;
        if (getRequestInfo() != null) {
            str2 = getRequestInfo().getUrl();
        }
        BigDataErrorReporter.getInstance().reportHttpError(str, str2, String.valueOf(i2), String.valueOf(i));
    }
}
