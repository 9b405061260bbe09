/*
 * JSON response model. A JsonEntity wrapper holds a data bean with reminder settings, an abroad
 * flag, a time interval, a location and a list of abroad entries. The nested beans only carry
 * fields, except Location, which exposes its country code and checks whether that code equals MY.
 */
package com.rallerel.oversea.business.manager.area;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AreaInfoEntity extends JsonEntity implements Serializable,JsonInterface {
    private static final long serialVersionUID = 736446540291463674L;
    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = 7586799188513403084L;
        public String remindName;
        public int channelType;
        public int isRemind;
        public int isOpenAbroad;
        public int remindCode;
        public Location location;
        public int timeInterval;
        public List<AbroadListBean> abroadList;

        public static class Location implements JsonInterface {
            static final String COUNTRY_MY = "MY";
            private static final long serialVersionUID = 2166104286858024710L;

            /**
             * 当前的地址
             */
            String countryCode;

            public String getCountryCode() {
                return countryCode;
            }

            public boolean isMY() {
                // TextUtils.equals compares case-sensitively and handles null, so a missing
                // countryCode gives false and "my" does not match.
                return TextUtils.equals(countryCode, COUNTRY_MY);
            }
        }

        public static class AbroadListBean implements Serializable, JsonInterface {

            private static final long serialVersionUID = -4671937368811460586L;

            public int abroadCode;
            public String abroadName;
            public int channelType;
        }
    }
}
