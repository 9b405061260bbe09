/*
 * Holds a list of bubble entries and decides for each entry whether it may be shown, combining its
 * remaining display count, its actionKey, the login state from SessionManager and the clicked flag
 * of the RalnotixCreditWidgetHolder singleton.
 */
package com.rallerel.oversea.ralnotix.credit.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.session.global.SessionManager;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class RalnotixCreditBubbleListBean extends JsonEntity {
    private static final long serialVersionUID = 5578086232135383873L;

    public List<RalnotixCreditBubbleBean> data;

    // 气泡
    public static class RalnotixCreditBubbleBean implements JsonInterface {

        private static final long serialVersionUID = -675455244368556581L;

        // 功能code - 5: 未登录气泡, 6: 登录后未点击时的气泡, 7: 特殊气泡
        public String actionKey;
        // 气泡文案
        public String bubbleWriting;
        // 气泡弹出次数
        public int displayTime;
        // 特殊气泡停留时长(分钟)
        public int stayMinutes;

        /**
         * 判断是否可以显示
         */
        public boolean canShow() {
            // A non-positive displayTime vetoes every key, so the key checks below only run while
            // displays remain.
            if (displayTime <= 0) {
                return false;
            }
            // TextUtils.equals accepts null, so a missing actionKey falls through to the last
            // branch and shows. Example: displayTime 2, key "6", logged in and widget clicked
            // gives false.
            if (TextUtils.equals(actionKey, "5")) {
                return !SessionManager.isLoggedIn();
            } else if (TextUtils.equals(actionKey, "6")) {
                // 登录 且 未点击
                return SessionManager.isLoggedIn() && !RalnotixCreditWidgetHolder.getInstance().isClicked();
            } else if (isSpecialBubble()) {
                return !RalnotixCreditWidgetHolder.getInstance().isClicked();
            } else {
                // Keys other than "5", "6" and "7" need no login or click check.
                return true;
            }
        }

        /**
         * 是否是特殊气泡
         */
        public boolean isSpecialBubble() {
            return TextUtils.equals(actionKey, "7");
        }
    }
}
