/*
 * Builds an SDK error report: a fixed event name and code 007, the shared public fields, and the
 * raw jsonString as error_detail.msg.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorCodes;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK错误参数
 *
 */
public class MGTVSDKErrorParams extends ErrorParams {

    private static final long serialVersionUID = 5485473043142217346L;
    private HashMap<String, Object> mParams;

    public MGTVSDKErrorParams(Context context, String jsonString) {
        mParams = new HashMap<>();
        //事件名称
        mParams.put("eMsg", ErrorEventNames.SDK_ERROR_EVENT);
        //错误代码
        mParams.put("error_code", ErrorCodes.ERROR_CODE_007);

        // Added after eMsg and error_code, but the public map holds neither key, so nothing set
        // above is replaced.
        mParams.putAll(getPublicParams(context));

        Map<String, String> errorDetails = new HashMap<>();
        errorDetails.put("desc", ErrorDescriptions.SDK_ERROR);
        errorDetails.put("msg", jsonString);
        mParams.put("error_detail", errorDetails);
    }

    /**
     * Returns the field itself, so changes the caller makes stay in this object.
     */
    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
