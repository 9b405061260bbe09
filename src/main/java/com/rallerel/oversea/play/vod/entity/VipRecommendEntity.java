/*
 * Holds a VIP recommendation payload with status and seqid, plus a DataBean that describes a
 * material, its jump target, close-button text, a disp_tm value and three lists of report URLs.
 */
package com.rallerel.oversea.play.vod.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VipRecommendEntity extends JsonEntity{

    private static final long serialVersionUID = -5256665671318392433L;
    public String status;
    public String seqid;
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = -634678839386763275L;

        /**
         * The fields material_type and jump_url_type are bare ints, and this class defines none of
         * their allowed values.
         */
        public int material_type;
        public String material_url;
        public String title;
        public int jump_url_type;
        public String jump_url;
        public String closable_btn_text;
        public int disp_tm;

        public List<String> show_report_urls;//曝光地址
        public List<String> click_report_urls;//点击地址
        public List<String> close_report_urls;//关闭地址

    }
}
