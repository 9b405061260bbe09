/*
 * Builds a capture error report with code 006, the shared public fields, and a message joining the
 * caller's code and error text.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorCodes;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * 抓取错误参数
 *
 */
public class QZCaptureErrorParams extends ErrorParams {

    private static final long serialVersionUID = 5485473043142217346L;
    private HashMap<String, Object> mParams;

    public QZCaptureErrorParams(Context context, String code, String error) {
        mParams = new HashMap<>();
        //事件名称
        mParams.put("eMsg", ErrorEventNames.ERROR_EVENT);
        //错误代码
        mParams.put("error_code", ErrorCodes.ERROR_CODE_006);

        // No caller map is merged here, so only fixed and public keys appear beside error_detail.
        mParams.putAll(getPublicParams(context));

        Map<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("desc", ErrorDescriptions.CAPTURE_ERROR);
        // Plain concatenation: code "E1" and error "timeout" give "error code : E1 error msg :
        // timeout", and a null argument appears as the text null.
        errorDetails.put("msg", "error code : " + code + " error msg : " + error);
        mParams.put("error_detail", errorDetails);
    }

    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
