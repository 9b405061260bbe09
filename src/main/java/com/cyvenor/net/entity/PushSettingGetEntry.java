package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 检查推送设置接口返回值结构类
 *
 */
public class PushSettingGetEntry extends JsonEntity {
    private static final long serialVersionUID = 5628703400433428880L;

    public static class DataBean extends JsonEntity {
        private static final long serialVersionUID = -8340850431632339836L;
        /**
         * did : xx
         * comment : 1
         * like : 1
         * follow : 1
         * hotnews : 1
         * sysnotice : 1
         * switch_app : 1
         * untimeto : 23:00
         * untimefrom : 07:00
         * bespeak : 1/0 节目单推送预约开关
         * signin : 1
         */

        public String did;
        /**
         * The switches are ints, 1 for on in the sample, and stay 0 until set.
         */
        public int comment;//评论提醒
        public int like;//赞提醒
        public int follow;//关注提醒
        public int hotnews;//爆料提醒
        public int sysnotice;//系统提醒
        public int switch_app;//App全局推送开关
        /**
         * Per the field comments, untimeto is the start and untimefrom is the end. The sample
         * window 23:00 to 07:00 runs past midnight, so the start can be later than the end.
         */
        public String untimeto;//勿扰开始时间，如：23:00
        public String untimefrom;//勿扰结束时间，如：07:00
        public int bespeak;//节目单推送预约开关
        public int signin;//打卡推送开关
    }

    public DataBean data;

}
