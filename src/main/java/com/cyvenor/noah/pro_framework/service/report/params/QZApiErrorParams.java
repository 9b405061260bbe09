/*
 * Builds an API error report from optional extra parameters and an error message. It adds the
 * device id and, unlike the other error classes, no error_code.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;
import com.cyvenor.noah.toolslib.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 期子 API错误提交（参数错误、解析错误）
 *
 */
public class QZApiErrorParams extends ErrorParams {
    private static final long serialVersionUID = 4142766712522005599L;
    private HashMap<String, Object> mParams;

    /**
     * 期子API（参数错误、解析错误）上报
     *
     * @param jsonMaps 附带参数
     * @param errorMsg 错误信息
     */
    public QZApiErrorParams(Context context, Map<String, Object> jsonMaps, String errorMsg) {
        mParams = new HashMap<>();
        //附带参数
        if (jsonMaps != null && !jsonMaps.isEmpty())
            mParams.putAll(jsonMaps);
        //事件名称
        mParams.put("eMsg", ErrorEventNames.API_ERROR_EVENT);

        // Because of this order, the fixed eMsg and the public fields overwrite same-named keys
        // from jsonMaps; for example, a uuid in jsonMaps is replaced by the UserSession value.
        mParams.putAll(getPublicParams(context));

        mParams.put("did", DeviceUtils.getDeviceId(context));

        Map<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("desc", ErrorDescriptions.API_ERROR);
        // A null or empty errorMsg is sent as "bad request".
        errorDetails.put("msg", TextUtils.isEmpty(errorMsg) ? "bad request" : errorMsg);
        mParams.put("error_detail", errorDetails);
    }

    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
