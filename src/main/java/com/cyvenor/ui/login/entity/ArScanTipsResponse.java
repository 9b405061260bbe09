/*
 * Response holder whose data part carries a url, an image, a tips text and an integer delay_sec
 * value for scan tips.
 */
package com.cyvenor.ui.login.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ArScanTipsResponse extends JsonEntity {

    public DataBean data;


    public static class DataBean implements JsonInterface {

        public String url;
        public int delay_sec;
        public String image;
        public String tips;

    }
}
