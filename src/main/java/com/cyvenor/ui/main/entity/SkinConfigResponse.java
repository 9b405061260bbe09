/*
 * Parsed skin configuration response. Besides the timestamp, seqid and serverTime envelope fields,
 * its DataBean carries a config url, an array of forbidden skin ids, a skin id to push and two
 * menu-bar icon strings.
 */
package com.cyvenor.ui.main.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class SkinConfigResponse extends JsonEntity {
    private static final long serialVersionUID = -1817667726445204748L;

    public DataBean data;

    public int timestamp;

    public String seqid;

    public int serverTime;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 1446277809064081155L;

        public String url;

        public String [] forbidSkinId;

        public String pushSkinId;

        public String menubar_iCON03_normal;

        public String menubar_iCON03_seleted;
    }
}
