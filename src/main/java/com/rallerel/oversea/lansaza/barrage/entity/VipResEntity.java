/*
 * Response with string status and seqid and a DataBean holding an image, a jump URL and two lists
 * of report URLs.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VipResEntity extends JsonEntity {

    private static final long serialVersionUID = -4911356928292818796L;

    /**
     * A String here, unlike the int status in BarrageJsonEntity.
     */
    public String   status;
    public String   seqid;
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = -2243464693152344580L;

        public String       img;
        public String       jump_url;
        public List<String> show_report_urls;
        public List<String> click_report_urls;

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and the lists use List.toString; a null img
            // prints as img='null', for example.
            return "VipRes{" +
                    "img='" + img + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    ", show_report_urls=" + show_report_urls +
                    ", click_report_urls=" + click_report_urls +
                    '}';
        }
    }
}
