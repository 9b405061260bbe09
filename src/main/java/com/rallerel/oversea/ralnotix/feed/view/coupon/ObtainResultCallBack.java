/*
 * Turns the obtain request's outcome into a button state on its controller through
 * CouponController.refreshObtainButton: a response with code 0 gives OBTAINED, while a failure, a
 * null response or any other code gives OBTAIN_FAILED with some failure text.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixObtainEntity;

public class ObtainResultCallBack extends ImgoHttpCallBack<RalnotixObtainEntity> {
    private final CouponController controller;

    public ObtainResultCallBack(CouponController controller){
        this.controller = controller;
    }

    @Override
    public void failed(@Nullable RalnotixObtainEntity response, int errNo, int httpCode, @Nullable String errMsg, @Nullable Throwable reason) {
        // 失败后显示重新领取按钮
        if (errNo == 200 && httpCode != 0 && !TextUtils.isEmpty(errMsg)) {
            // Reached only when errNo is 200, httpCode is non-zero and errMsg is non-empty, so the
            // message is shown as the failure text.
            CouponController.refreshObtainButton(controller, CouponController.ObtainState.OBTAIN_FAILED, errMsg);
        } else {
            // Any other failure, such as errNo 500 or an empty errMsg, gets an empty text.
            CouponController.refreshObtainButton(controller, CouponController.ObtainState.OBTAIN_FAILED, "");
        }
    }

    @Override
    public void previewCache(RalnotixObtainEntity response) {
        super.previewCache(response);
    }

    @Override
    public void success(RalnotixObtainEntity response) {
        // 请求成功的解析
        if (response == null) {
            CouponController.refreshObtainButton(controller, CouponController.ObtainState.OBTAIN_FAILED, "");
        } else {
            if (response.code == 0) {
                CouponController.refreshObtainButton(controller, CouponController.ObtainState.OBTAINED, "");
            } else {
                // A non-zero code passes the response's own msg as the text.
                CouponController.refreshObtainButton(controller, CouponController.ObtainState.OBTAIN_FAILED, response.msg);
            }
        }
    }
}
