/*
 * Builds a player error report with code 005, the shared public fields, and the player message
 * under error_detail.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorCodes;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * 期子 播放器错误上报
 *
 */
public class QZPlayerErrorParams extends ErrorParams {
    private static final long serialVersionUID = -5544965535572248782L;
    private HashMap<String, Object> mParams;

    public QZPlayerErrorParams(Context context, String errorMsg) {
        mParams = new HashMap<>();

        //事件名称
        mParams.put("eMsg", ErrorEventNames.ERROR_EVENT);
        //错误代码
        mParams.put("error_code", ErrorCodes.ERROR_CODE_005);

        // No caller map is merged, so the report holds only eMsg, error_code, the public fields
        // and error_detail.
        mParams.putAll(getPublicParams(context));

        Map<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("desc", ErrorDescriptions.PLAYER_ERROR);
        errorDetails.put("msg", errorMsg);
        mParams.put("error_detail", errorDetails);
    }

    /**
     * Hands back the same map on every call, not a copy.
     */
    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
