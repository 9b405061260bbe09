/*
 * Sends wallet requests through MaxHttpTaskManager: query posts the current user's uid and token
 * to the balance endpoint, and consume posts a ConsumeParams map to one of two payment endpoints.
 * Each request gets an InnerCallback that carries a type number and passes it back unchanged to
 * the caller's IMoneyCallBack with the result. The callback holds the caller only weakly, so a
 * caller that has been collected gets no reply. After a successful type 2 or 3 request it still
 * asks UserMoneyManager to refresh the balance, and on a server code other than "0" or "200" it
 * shows the server message as a toast.
 */
package com.cyvenor.live.mglive.money;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.mglive.network.BaseCallback;
import com.cyvenor.live.mglive.network.MaxHttpTaskManager;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.user.AccountBanalceModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 对钱的操作
 */

public class MoneyOperation implements IMoneyOperation {


    private static final String QUERY_ACCOUNT_BALANCE = "https://wallet.example/account/v30/balance";
    private static final String FREE_CONSUME = "https://wallet.example/pay/v30/giftPayment?free";
    /**
     * Ends with "?" so consume can append the current time in milliseconds, which gives each paid
     * request its own URL.
     */
    private static final String TRY_BUY = "https://wallet.example/pay/v30/giftPayment?";

    /**
     * Balance requests use type 1, so their callback reports type 1 and skips the balance refresh
     * that follows type 2 and 3 successes.
     */
    private void  loadAccountBalance(String uid, String token, IMoneyCallBack callBack) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("uid", uid);
        requestParams.put("token", token);
        requestParams.put("userType", "2");


        MaxHttpTaskManager.post(QUERY_ACCOUNT_BALANCE,
                requestParams,
                null,
                new InnerCallback(1, callBack),
                System.currentTimeMillis());

    }

    @Override
    public void query(IMoneyCallBack callBack) {
        loadAccountBalance(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getToken(), callBack);
    }


    @Override
    public void consume(int type, ConsumeParams consumeParams, IMoneyCallBack callBack) {
        // A null consumeParams returns at once: callBack is never called, so the caller gets
        // neither success nor failure.
        if (consumeParams == null) {
            return;
        }
        // The type is chosen by the caller and comes back unchanged in the callback; it also
        // decides whether a balance refresh follows.
        MaxHttpTaskManager.post(consumeParams.isFree() ? FREE_CONSUME : (TRY_BUY + System.currentTimeMillis()),
                consumeParams.makeParams(),
                null,
                new InnerCallback(type, callBack),
                System.currentTimeMillis());

    }



    private static final class InnerCallback extends BaseCallback {


        /**
         * A weak reference, so a pending request does not keep the caller alive; if the caller is
         * collected, the result is dropped.
         */
        private final WeakReference<IMoneyCallBack> mWeakReference;
        private final int mType;

        InnerCallback(int type, IMoneyCallBack callBack) {
            mWeakReference = new WeakReference<>(callBack);
            this.mType = type;
        }

        @Override
        public void onFailure(RespResult respResult, MaxException ex) {
            if (mWeakReference == null) {
                return;
            }
            IMoneyCallBack callBack = mWeakReference.get();
            if (callBack != null) {
                // Failure reports the request type and the code from the transport result.
                callBack.onFailure(mType, respResult.getCode());
            }
        }

        @Override
        public void onSuccess(RespResult respResult, ResultModel resultModel) {
            if (mWeakReference == null) {
                return;
            }
            IMoneyCallBack callBack = mWeakReference.get();
            if (callBack != null) {
                callBack.onSuccess(mType, resultModel);
            }
            // Runs even when the caller is gone; passing null means the refreshed balance reaches
            // no listener from this call.
            if (mType == 2 || mType == 3) {
                UserMoneyManager.getInstance().query(null);
            }
            if (resultModel == null) {
                return;
            }
            // Both "0" and "200" count as success; any other code with a non-empty message shows a
            // long toast using the application context, so it still works after the caller is
            // gone.
            if (!TextUtils.equals(resultModel.getCode(), "0") && !TextUtils.equals(resultModel.getCode(), "200")) {
                String msg = resultModel.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    BaseToast.makeLongText(AppInfoManager.getInstance().getApp(), msg);
                }
            }
        }

        @Override
        protected Object innerPaser(String requestUrl, ResultModel rawDataModel) {
            if (rawDataModel == null) {
                return null;
            }

            if (TextUtils.isEmpty(requestUrl)) {
                return null;
            }
            // Only code "0" with non-empty data is parsed; a "200" response reaches onSuccess
            // without a parsed data model.
            if (!("0".equals(rawDataModel.getCode())) || TextUtils.isEmpty(rawDataModel.getData())) {
                return null;
            }

            // Only URLs that start with the balance endpoint are parsed into AccountBanalceModel;
            // payment responses return null here.
            if (requestUrl.startsWith(QUERY_ACCOUNT_BALANCE)) {
                return JSON.parseObject(rawDataModel.getData(), AccountBanalceModel.class);
            }
            return null;
        }
    }


}
