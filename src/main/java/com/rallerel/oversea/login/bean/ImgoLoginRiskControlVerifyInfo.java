/*
 * JSON bean for a login risk-control check, holding code, message, action, verify data and slider
 * image data. badImageData and needToCloseDialog are plain checks on the parsed fields.
 * getErrorMsg runs through LibTryCatchRuntimeAspect with a RiskErrorMsgJoinPoint closure. The
 * closure is built from this instance, the context and a join point whose static part is prepared
 * at class load. getErrorMsgBody takes those same three values and returns msg, or a default
 * localized error when msg is empty.
 */
package com.rallerel.oversea.login.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import joinpoint.JoinPointFactory;

import app.login.verify.RiskErrorMsgJoinPoint;

import login.AppResources;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginRiskControlVerifyInfo implements JsonInterface {

    private static final String CLOSE = "close";
    public static final String SLIDE_NEW = "SLIDE_NEW";

    public int code;
    public String msg;
    public String action;
    public VerifyData verifyData;
    public Data data;

    /**
     * True when any image part is missing: no data object, or an empty shadeImage or cutoutImage.
     */
    public boolean badImageData() {
        return data == null
                || TextUtils.isEmpty(data.shadeImage)
                || TextUtils.isEmpty(data.cutoutImage);
    }

    public boolean needToCloseDialog() {
        return TextUtils.equals(CLOSE, action);
    }

    @WithTryCatchRuntime
    public String getErrorMsg(final Context context) {
        try {
            // The join point records this instance as both this and target, with context as the
            // only argument.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(methodJoinPoint, this, this, context);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RiskErrorMsgJoinPoint(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, is rethrown unchanged, so callers see the original
            // exception type.
            throw rethrow(undeclared);
        }
    }

    /**
     * Filled by preClinit from the static block; getErrorMsg needs it set before first use.
     */
    private static JoinPoint.StaticPart methodJoinPoint;
    private static void preClinit() {
        JoinPointFactory factory = new JoinPointFactory("ImgoLoginRiskControlVerifyInfo.java", ImgoLoginRiskControlVerifyInfo.class);
        methodJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getErrorMsg", "com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo", "android.content.Context", "context", "", "java.lang.String"), 81);
    }

    public static final String getErrorMsgBody(ImgoLoginRiskControlVerifyInfo info, Context context, JoinPoint joinPoint) {
        // Example: a null or empty msg gives the default close-error string, while msg "Too many
        // tries" is returned as is.
        if (TextUtils.isEmpty(info.msg)) {
            return context.getResources().getString(AppResources.LoginStringRes.string_login_verify_default_close_error);
        }
        return info.msg;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        preClinit();
    }

    public static class Data implements JsonInterface {
        public String type;
        public String shadeImage;
        public String cutoutImage;
        /**
         * Gson maps the JSON keys originX, originY, cutoutX and cutoutY to these width and height
         * fields.
         */
        @SerializedName("originX")
        public float originBgWidth;
        @SerializedName("originY")
        public float originBgHeight;
        @SerializedName("cutoutX")
        public float originVerifyWidth;
        @SerializedName("cutoutY")
        public float originVerifyHeight;
        public float percentageY; 
    }
}
