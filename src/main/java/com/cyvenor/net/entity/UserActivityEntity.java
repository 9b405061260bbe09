/*
 * Holds activity sections grouped under each data entry. Each SectionEntity pairs display fields
 * with type and jumpType codes, and its five helpers turn those codes into yes-or-no checks.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 活动专区
 */
public class UserActivityEntity extends JsonEntity {

    public List<DataEntity> data;

    public static final class DataEntity implements JsonInterface {

        public List<SectionEntity> section;

        public static final class SectionEntity implements JsonInterface {

            /**
             * 专题id跳转类型
             */
            public int subjectId;

            public String title;

            /**
             * 频道id
             */
            public int libId;

            public int jumpType;

            /**
             * 类型：0-活动，1-心流，2-频道，3-三方
             */
            public int type;

            /**
             * 若jumpType为1时，获取支持播放的视频列表链接
             */
            public String webURL;

            /**
             * 图片原URL
             */
            public String imageURL;

            /**
             * 是否显示角标 1：显示 其他：不显示
             */
            public int isSubIcon;

            /**
             * 角标图标地址
             */
            public String subIconUrl;

            /**
             * 第三方文案描述
             */
            public String thirdName;

            public boolean isSpecialTopic() {
                // True only for jumpType 1; because an unassigned int reads 0, such a section is
                // not treated as a special topic.
                return 1 == jumpType; // 专题跳转
            }

            /**
             * type 0 is also the int default, so a section whose type was never set counts as an
             * activity.
             */
            public boolean isTypeActivity() {
                return type == 0; // 活动类型
            }

            /**
             * type holds one value, so at most one of the four type checks is true; a value
             * outside 0 to 3, such as 4, makes all four false.
             */
            public boolean isTypeFlow() {
                return 1 == type; // 心流类型
            }

            public boolean isTypeChannel() {
                return 2 == type; // 频道类型
            }

            public boolean isTypeThird() {
                return 3 == type; // 三方类型
            }

        }

    }

}
