/*
 * Adds the login fields fcv, type and login_type to a report parameter map, each one only when it
 * is neither null nor empty, so an empty field leaves any existing entry under that key untouched.
 */
package com.rallerel.oversea.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

public class LoginBaseCvLob extends BaseCvLob {
    public String fcv;
    public String login_type;
    public String type;

    @Override
    public void appendLobParams(@NonNull Map<String, String> paramMap) {
        if (!TextUtils.isEmpty(fcv)) {
            paramMap.put("fcv", fcv);
        }
        if (!TextUtils.isEmpty(type)) {
            paramMap.put("type", type);
        }
        if (!TextUtils.isEmpty(login_type)) {
            paramMap.put("login_type", login_type);
        }
    }
}
