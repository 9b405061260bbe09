/*
 * Guide page list payload: a JsonEntity whose data holds one DataBean per page, with its title,
 * description and resource ids.
 */
package com.rallerel.oversea.starter.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class GuideListEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 6153731702774571574L;
    public List<DataBean> data;

    public static class DataBean implements Serializable, JsonInterface{

        private static final long serialVersionUID = 8934500209121730868L;
        public String title;
        public String desc;
        /**
         * titleColorId and imageId start at -1, while backgroudId starts at 0.
         */
        public int titleColorId = -1;
        public int imageId = -1;
        public int backgroudId;
    }
}
