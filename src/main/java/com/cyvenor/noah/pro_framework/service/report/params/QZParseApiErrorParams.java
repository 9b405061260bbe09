/*
 * Builds a parse error report with code 004 from optional extra parameters and the parse message.
 * Its layout matches the connection error report except for code and description.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorCodes;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析异常 Error
 *
 */
public class QZParseApiErrorParams extends ErrorParams {

    private static final long serialVersionUID = 4142766712522005599L;
    private HashMap<String, Object> mParams;

    /**
     * 期子API解析错误上报
     *
     * @param jsonMaps 附带参数
     * @param errorMsg 错误信息
     */
    public QZParseApiErrorParams(Context context, Map<String, Object> jsonMaps, String errorMsg) {
        mParams = new HashMap<>();
        //附带参数
        if (jsonMaps != null && !jsonMaps.isEmpty())
            mParams.putAll(jsonMaps);
        //事件名称
        mParams.put("eMsg", ErrorEventNames.ERROR_EVENT);
        //错误代码
        mParams.put("error_code", ErrorCodes.ERROR_CODE_004);

        // Merged after jsonMaps, so the public fields win over same-named extra keys.
        mParams.putAll(getPublicParams(context));

        Map<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("desc", ErrorDescriptions.PARSE_ERROR);
        // Unlike QZApiErrorParams there is no fallback text, so a null errorMsg is stored as null.
        errorDetails.put("msg", errorMsg);
        mParams.put("error_detail", errorDetails);
    }

    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
