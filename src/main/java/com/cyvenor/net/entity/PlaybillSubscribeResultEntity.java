/*
 * Holds the result of a schedule-subscription request as a list of DataBean items, each with an
 * int type status and an aid string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 节目单预约结果
 *
 */

public class PlaybillSubscribeResultEntity extends JsonEntity {
    /**
     * data : [{"type":0,"aid":"6606703164098217723"}]
     */
    private static final long serialVersionUID = 4578035743357726949L;

    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -1996462752597449526L;
        /**
         * type : 0
         * aid : 6606703164098217723
         */

        public int type; //1:预约成功 0：预约失败
        /**
         * Kept as a String; the sample aid has more digits than an int can hold.
         */
        public String aid;
    }
}
