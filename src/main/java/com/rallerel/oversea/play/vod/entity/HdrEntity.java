/*
 * Holds an HDR promotion payload made of status, message and source strings, plus a Data block
 * with an image, a jump URL, a video and three lists of report URLs.
 */
package com.rallerel.oversea.play.vod.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * HDR
 */
public class HdrEntity implements JsonInterface {
    private static final long serialVersionUID = 2374351256476666608L;

    /**
     * These are constants for the source field, and nothing in this class assigns them to it.
     */
    public static final String SOURCE_INTRODUCE = "video_hdr_show";
    public static final String SOURCE_ORDER = "video_hdr_buy";

    public Data data;
    public String msg;
    public String status;
    public String source;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 725975981606642762L;
        public String img;
        public String jump_url;
        public String header;
        public String default_cashier;
        public String video;

        public List<String> show_report_urls;
        public List<String> click_report_urls;
        public List<String> close_report_urls;
    }
}
