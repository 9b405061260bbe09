/*
 * Writes the parameters of an ad event into a report map. adtype and cpid are always written, and
 * the other four keys are written only when their field is non-empty.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

import channel.AppSession;

public class AdCvLob extends BaseCvLob {

    /**
     * These are the codes for mScreen. appendLobParams copies mScreen as given and does not
     * compare it with them.
     */
    public static String SCREEN_VETICAL = "1";
    public static String SCREEN_HORIZONTAL = "2";

    private static final long serialVersionUID = 453619810381998370L;

    /**
     * 广告类型(1表示非标准，2表示标准)
     */
    public String mAdtype;
    /**
     * 1-竖屏，2-横屏
     */
    public String mScreen;
    /**
     * 横屏: 1左，2右，视频容器左右水平居中
     */
    public String mXPosition;
    /**
     * 竖屏列表: 2,3上下...  非广告页面，右侧浮标第几个
     */
    public String mListPosition;
    /**
     * 广告标识
     */
    public String mAdId;
    /**
     * cpid，为空时使用当前会话的值
     */
    public String mCpid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("adtype", mAdtype);
         if (!TextUtils.isEmpty(mScreen)) {
             lobMap.put("screen", mScreen);
        }
        if (!TextUtils.isEmpty(mXPosition)) {
            // mXPosition is reported under the key idx, and mListPosition is reported under
            // position.
            lobMap.put("idx", mXPosition);
        }

        if (!TextUtils.isEmpty(mListPosition)) {
            lobMap.put("position", mListPosition);
        }

        if (!TextUtils.isEmpty(mAdId)) {
            lobMap.put("adid", mAdId);
        }

        // A null or empty mCpid falls back to the catId of the AppSession singleton, so an ad
        // without its own cpid still reports one.
        lobMap.put("cpid", TextUtils.isEmpty(mCpid) ? AppSession.getInstance().catId : mCpid);
    }
}
