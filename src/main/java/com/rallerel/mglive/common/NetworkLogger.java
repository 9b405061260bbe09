/*
 * Hooks into the network layer's request lifecycle: before a request it adds session and config
 * values to the outgoing params map, and after it passes failures to ReportManager. preLoad and
 * beforeConnect write into the caller's params map, so that map must be mutable. afterConnect,
 * connectFail and businessFail only report, and each catches every Exception and Error, so a
 * failure while reporting is printed and not passed back to the network code.
 */
package com.rallerel.mglive.common;

import android.text.TextUtils;

import com.rallerel.mglive.basic.service.network.INetwokProccess;
import com.rallerel.mglive.basic.service.network.MaxException;
import com.rallerel.mglive.basic.service.network.NetworkResponse;
import com.rallerel.mglive.config.GlobalConfig;
import com.rallerel.mglive.data.config.ConfigModel;
import com.rallerel.mglive.report.ReportManager;
import com.rallerel.mglive.user.UserInfoManager;

import java.util.Map;

public class NetworkLogger implements INetwokProccess {

    @Override
    public void preLoad(String url, Map<String, String> params) {
        // Only URLs containing ".feed." or "//feed." get _support at this stage; when no config
        // model exists the key is still sent, with an empty value.
        if(!TextUtils.isEmpty(url) && (url.contains(".feed.") || url.contains("//feed."))) {
            ConfigModel configModel = GlobalConfig.getInstance().getConfigModel(null);
            params.put("_support", configModel == null ? "" : configModel.get_support());
        }
    }

    @Override
    public void beforeConnect(String url, Map<String, String> params) {

        // uid and token are added only when non-empty, so a logged-out user sends neither, while
        // _support below is added to every request.
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getUid())) {
            params.put("uid", UserInfoManager.getInstance().getUid());
        }

        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getToken())) {
            params.put("token", UserInfoManager.getInstance().getToken());
        }
        ConfigModel configModel = GlobalConfig.getInstance().getConfigModel(null);
        params.put("_support", configModel == null ? "" : configModel.get_support());
    }

    @Override
    public void afterConnect(String url, NetworkResponse response, String type, String resultCode, Map<String, Object> msg, Map<String, Object> data) {
        try {
            // Every argument must be present and both maps non-empty; requests whose type equals
            // the log endpoint string are skipped, so uploads of these reports are not themselves
            // reported.
            if (data != null && msg != null && type != null && response != null && !TextUtils.isEmpty(url) && !data.isEmpty() && !msg.isEmpty() && !TextUtils.equals(type, "log.api.max.cyvenor.com")) {

            /*针对后台协议中对应的网络加载后的code为200表示网络请求成功，其他的表示结果获取失败，需要上报接口数据功能
              针对net对应的返回code，如果为200，虽然成功，但是失败的失败在传递过来后
              失败的失败，才是用户真正原意要去判断失败和成功的返回CODE
              所以针对failCode做统计，但是前提是如果返回回来的content数据不是200,则按照失败上报*/

                if (!TextUtils.equals("200", response.getCode())) {
                    ReportManager.getInstance().reportNetworkError(msg, data);
                } else {
                    // With an HTTP 200, the business code counts as an error unless it is empty,
                    // "0" or "200"; for example resultCode "500" is reported and "0" is not.
                    if (!TextUtils.isEmpty(resultCode) && !TextUtils.equals("0", resultCode) && !TextUtils.equals("200", resultCode)) {
                        ReportManager.getInstance().reportNetworkError(msg, data);
                    }
                }

            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectFail(String url, MaxException e, String type, Map<String, Object> msg, Map<String, Object> data) {
        try {
            // Requires an exception whose getMsg() is non-empty; its code and getMessage() are
            // written into msg before reporting, so the caller's msg map is changed.
            if (msg != null && data != null && type != null && !TextUtils.isEmpty(url) && !TextUtils.equals(type, "log.api.max.cyvenor.com") &&
                    e != null && !TextUtils.isEmpty(e.getMsg())) {
                msg.put("err_code", e.getCode());
                msg.put("err_msg", e.getMessage());
                ReportManager.getInstance().reportNetworkError(e, msg, data);
            }
        } catch (Exception | Error e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void businessFail(String url, MaxException e, String type, Map<String, Object> msg, Map<String, Object> data) {
        try {
            // Same filter, msg updates and report as connectFail; the two differ only in which
            // hook the network layer calls.
            if (msg != null && data != null && type != null && !TextUtils.isEmpty(url) && !TextUtils.equals(type, "log.api.max.cyvenor.com") &&
                    e != null && !TextUtils.isEmpty(e.getMsg())) {
                msg.put("err_code", e.getCode());
                msg.put("err_msg", e.getMessage());
                ReportManager.getInstance().reportNetworkError(e, msg, data);
            }
        } catch (Exception | Error e1) {
            e1.printStackTrace();
        }
    }

}
