/*
 * JSON model of one notification: display text and image, landing targets, time fields and a list
 * of rate rules, where RateBean decides how long each rule lasts.
 */
package com.cyvenor.mqtt.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class NotificationEntity extends JsonEntity {
    public static final int RATE_VALID_TYPE_RECEIVE = 0;
    public static final int RATE_VALID_TYPE_SHOW = 1;
    public int aid;
    public int atype;
    public long beginS;
    public int begin_time_dis;
    public String bz;
    public String content;
    public List<String> cpid_list;
    public List<String> cpn_list;
    public int duration;
    public long endS;
    public int end_time_dis;
    public String img;
    public String mpp_landing;
    public String pc_landing;
    public int position;
    public List<RateBean> rate_list;
    public long recS;
    public long showTickS;
    public String source;
    public String title;

    public static class RateBean extends JsonEntity {
        public long rateEndS;
        public int rate_count;
        /**
         * getRateEndDis still reads this field and treats 0 as unset.
         */
        @Deprecated
        public int rate_ed_dis;
        public int rate_id;
        public int rate_type;

        /**
         * Uses rate_ed_dis when it is non-zero. At 0 it falls back to remainS capped at one day:
         * remainS 100000 gives 86400, remainS 3600 gives 3600, and rate_ed_dis 600 gives 600.
         */
        public int getRateEndDis(long remainS) {
            if (this.rate_ed_dis == 0) {
                return (int) Math.min(remainS, 86400);
            }
            return this.rate_ed_dis;
        }
    }
}
