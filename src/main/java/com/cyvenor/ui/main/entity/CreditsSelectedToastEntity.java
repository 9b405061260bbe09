/*
 * Holds the parsed response for a credits toast. The entity carries one DataBean whose fields
 * mirror the sample JSON below: a list of toast lines, a toast text, a display duration, a jump
 * link and two reporting URLs.
 */
package com.cyvenor.ui.main.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CreditsSelectedToastEntity extends JsonEntity {
    private static final long serialVersionUID = -8708103405636672801L;

    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 5534753197590596112L;

        //"data":{
        // "show":"1",
        // "toastList":["会员积分","成长值经验","抵扣平台代金券"],
        // "toast":"失败",
        // "duration":"2000",
        // "jumpUrl":"https://www.baidu.com",
        // "reportPvUrl":"fjskd",
        // "reportCloseUrl":"kljlfsd"
        //}
        public int show;

        public List<String> toastList;

        public String toast;

        public int duration;

        public String jumpUrl;

        public String reportPvUrl;

        public String reportCloseUrl;

    }
}
