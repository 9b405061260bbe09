/*
 * Builds a connection error report with code 003 from optional extra parameters and a combined
 * error message.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorCodes;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * 期子 连接错误参数
 *
 */
public class QZConnectErrorParams extends ErrorParams {

    private static final long serialVersionUID = 5485473043142217346L;
    private HashMap<String, Object> mParams;

    /**
     * 连接错误数据提交
     *
     * @param jsonMaps     附加参数
     * @param errorCombine 错误信息
     */
    public QZConnectErrorParams(Context context, Map<String, Object> jsonMaps, String errorCombine) {
        mParams = new HashMap<>();
        //附带参数
        if (jsonMaps != null && !jsonMaps.isEmpty())
            mParams.putAll(jsonMaps);
        //事件名称
        mParams.put("eMsg", ErrorEventNames.ERROR_EVENT);
        //错误代码
        mParams.put("error_code", ErrorCodes.ERROR_CODE_003);

        // Added last among the top-level keys, so eMsg, error_code and the public fields replace
        // same-named entries from jsonMaps. A null or empty jsonMaps adds nothing.
        mParams.putAll(getPublicParams(context));

        Map<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("desc", ErrorDescriptions.CONNECT_ERROR);
        // errorCombine is stored as given, null included, with no default text.
        errorDetails.put("msg", errorCombine);
        mParams.put("error_detail", errorDetails);
    }

    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
