/*
 * Builds a crash report with code 001 and the app-crash description, carrying crashInfo as
 * error_detail.msg.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorCodes;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorDescriptions;
import com.cyvenor.noah.pro_framework.service.report.params.ErrorConstants.ErrorEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * 期子 崩溃错误参数
 *
 */
public class QZCrashParams extends ErrorParams {

    private static final long serialVersionUID = 5485473043142217346L;
    private HashMap<String, Object> mParams;

    public QZCrashParams(Context context, String crashInfo) {
        mParams = new HashMap<>();
        //事件名称
        mParams.put("eMsg", ErrorEventNames.CRASH_EVENT);
        //错误代码
        mParams.put("error_code", ErrorCodes.ERROR_CODE_001);

        // The public fields are merged after eMsg and error_code but share no key with them.
        mParams.putAll(getPublicParams(context));

        Map<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("desc", ErrorDescriptions.APP_CRASH);
        // crashInfo is passed through unchanged, with no length limit or null default applied
        // here.
        errorDetails.put("msg", crashInfo);
        mParams.put("error_detail", errorDetails);
    }

    @Override
    public HashMap<String, Object> makeParams() {
        return mParams;
    }
}
