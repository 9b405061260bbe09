/*
 * JSON response model for an avatar upload, where data holds four image address strings named by
 * the size codes m, s, l and xl.
 */
package com.cyvenor.personalcenter.main.me.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public final class UploadAvatarEntity extends JsonEntity {
    private static final long serialVersionUID = -8116799601425733153L;

    public DataEntity data;

    public static class DataEntity implements JsonInterface {
        private static final long serialVersionUID = 3898958104738641800L;
        public String m;
        public String s;
        /**
         * 大图地址
         */
        public String l;

        public String xl;
    }
}
