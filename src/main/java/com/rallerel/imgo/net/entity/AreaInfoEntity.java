/*
 * Response model for area information, serializable and marked for JSON mapping. The data bean
 * holds channel and reminder settings, a location with a country code, an abroad switch, a list of
 * abroad options and a time interval.
 */
package com.rallerel.imgo.net.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AreaInfoEntity extends JsonEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = 736446540291463674L;

    public DataBean data;

    /**
     * All fields are public and read directly by callers.
     */
    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 7586799188513403084L;

        public int channelType;
        public String remindName;
        public int remindCode;
        public int isRemind;
        public Location location;
        public int isOpenAbroad;
        public List<AbroadListBean> abroadList;
        public int timeInterval;
        public static class AbroadListBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = -4671937368811460586L;

            public String abroadName;
            public int abroadCode;
            public int channelType;
        }

        public static class Location implements JsonInterface {
            private static final long serialVersionUID = 2166104286858024710L;

            static final String COUNTRY_MY = "MY";
            /**
             * Package-private and left unset here; isMY and getCountryCode only read it.
             */
            String countryCode;

            /**
             * Exact, case-sensitive match against "MY"; a null country code gives false.
             */
            public boolean isMY() {
                return TextUtils.equals(countryCode, COUNTRY_MY);
            }

            public String getCountryCode() {
                return countryCode;
            }
        }
    }
}
