/*
 * Report result that may contain an award. enableToast and getAwardText guard the chain from data
 * to award to awardText, so callers get either the text or an empty string. The nested Report and
 * Award classes only carry fields, and each toString lists its fields, nesting the inner object's
 * output.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class RalnotixReportSlideGold extends JsonEntity {
    public Report data;

    /**
     * 是否可以使用奖励提示
     */
    public boolean enableToast(){
        // True only when data, award and awardText are all present and the text is not empty, so a
        // null at any level gives false.
        return data != null && data.award != null && !TextUtils.isEmpty(data.award.awardText);
    }

    /**
     * 获取奖励文案
     */
    public String getAwardText(){
        // Returns "" whenever enableToast is false, so the result is never null.
        return enableToast()?data.award.awardText:"";
    }


    @Override
    public String toString() {
        return "RalnotixReportSlideGold{" +
                "data=" + data +
                '}';
    }

    public static class Report implements JsonInterface{
        public String supplementary;
        public Award award;

        @Override
        public String toString() {
            return "Report{" +
                    "supplementary='" + supplementary + '\'' +
                    ", award=" + award +
                    '}';
        }

        public static class Award implements JsonInterface{
            public String awardImg;
            public String awardText;
            public String awardDesc;
            public String buttonText;
            /**
             * A boxed Integer, so it can hold null and prints as null in toString.
             */
            public Integer giftType;
            public String taskCover;

            @Override
            public String toString() {
                return "Award{" +
                        "awardImg='" + awardImg + '\'' +
                        ", awardText='" + awardText + '\'' +
                        ", awardDesc='" + awardDesc + '\'' +
                        ", buttonText='" + buttonText + '\'' +
                        ", giftType=" + giftType +
                        ", taskCover='" + taskCover + '\'' +
                        '}';
            }
        }

    }
}
