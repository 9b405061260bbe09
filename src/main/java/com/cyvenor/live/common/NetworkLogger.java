/*
 * Hooks into the network layer around each request. preLoad and beforeConnect add common headers
 * (oaid, uid, token and _support), while afterConnect, connectFail and businessFail send failure
 * reports through ReportUtil. The three report hooks return early on missing input or the logs
 * host, and they catch every Exception and Error inside their body, so a failing report does not
 * propagate to the caller.
 */
package com.cyvenor.live.common;

import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.network.INetwokProccess;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.util.Map;

/**
 * 在网络请求前补充公共参数，请求失败时上报
 */
public class NetworkLogger implements INetwokProccess {

    @Override
    public void preLoad(String originUrl, Map<String, String> headers) {
        if (!TextUtils.isEmpty(originUrl) && (originUrl.contains(".feed.")||originUrl.contains("//feed."))) {
            ConfigModel configModel = GlobalConfig.getInstance().getConfigModel(null);
            if (configModel != null) {
                headers.put("_support", configModel.get_support());
            } else {
                headers.put("_support", "");
            }
        }
        headers.put("oaid", DeviceUtil.getOaid());
    }

    @Override
    public void beforeConnect(String originUrl, Map<String, String> headers) {
        String uid = UserInfoManager.getInstance().getUid();
        String token = UserInfoManager.getInstance().getToken();
        // uid and token are added only when non-empty, so a logged-out user sends neither header.
        if (!TextUtils.isEmpty(uid)) {
            headers.put("uid", uid);
        }
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        // Unlike preLoad, this sets _support for every URL; for feed URLs the put simply
        // overwrites the earlier value.
        ConfigModel configModel = GlobalConfig.getInstance().getConfigModel(null);
        if (configModel != null) {
            headers.put("_support", configModel.get_support());
        } else {
            headers.put("_support", "");
        }

    }

    @Override
    public void afterConnect(final String originUrl, RespResult respResult, String host, String path, Map<String, Object> params, Map<String, Object> headers) {
        try {
            if (params == null || headers == null || host == null) {
                return;
            }
            if (respResult == null || TextUtils.isEmpty(originUrl)) {
                return;
            }
            if (params.isEmpty() || headers.isEmpty()) {
                return;
            }
            // Requests to the logs host are never reported.
            if (TextUtils.equals(host, "logs.example")) {
                return;
            }
            // Any response code other than "200" is reported. With "200", the path string decides:
            // "500" is reported, while "0", "200" or an empty path is not.
            if (!TextUtils.equals("200", respResult.getCode())) {
                ReportUtil.instance().reportRespondAction(params, headers);
            } else {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (!TextUtils.equals("0", path) && !TextUtils.equals("200", path)) {
                    ReportUtil.instance().reportRespondAction(params, headers);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectFail(String originUrl, MaxException e, String host, Map<String, Object> params, Map<String, Object> headers) {
        try {
            if (params == null || headers == null || host == null) {
                return;
            }
            if (TextUtils.isEmpty(originUrl)) {
                return;
            }
            if (TextUtils.equals(host, "logs.example")) {
                return;
            }
            if (e == null) {
                return;
            }
            // Only exceptions whose getMsg is non-empty are reported, though the stored err_msg
            // comes from getMessage.
            if (TextUtils.isEmpty(e.getMsg())) {
                return;
            }
            // These puts change the caller's params map before it is passed to the report.
            params.put("err_code", e.getCode());
            params.put("err_msg", e.getMessage());
            ReportUtil.instance().reportClientAction(e, params, headers);
        } catch (Exception | Error throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void businessFail(String originUrl, MaxException e, String host, Map<String, Object> params, Map<String, Object> headers) {
        // Uses the same guards, map changes and report call as connectFail.
        try {
            if (params == null || headers == null || host == null) {
                return;
            }
            if (TextUtils.isEmpty(originUrl)) {
                return;
            }
            if (TextUtils.equals(host, "logs.example")) {
                return;
            }
            if (e == null) {
                return;
            }
            if (TextUtils.isEmpty(e.getMsg())) {
                return;
            }
            params.put("err_code", e.getCode());
            params.put("err_msg", e.getMessage());
            ReportUtil.instance().reportClientAction(e, params, headers);
        } catch (Exception | Error e1) {
            e1.printStackTrace();
        }
    }
}
