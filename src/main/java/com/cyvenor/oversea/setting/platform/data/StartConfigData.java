/*
 * Data model for the sdk/jssdk configuration, held in public fields and marked with JsonInterface
 * and Serializable. The root holds one StartConfigDataBean, which splits into a list of native SDK
 * entries (name, switch state, a configs string) and a list of JS SDK entries. Each JS SDK entry
 * nests an SDKConfigs holding allowed domains and allowed APIs. The toString overrides build their
 * text by delegating to the nested objects and lists.
 */
package com.cyvenor.oversea.setting.platform.data;

import androidx.annotation.NonNull;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * sdk/jssdk的配置项
 * */
public class StartConfigData implements Serializable, JsonInterface {
    private static final long serialVersionUID = 3351367001139746686L;

    /**
     * Left null until assigned; toString then prints data=null.
     */
    public StartConfigDataBean data;

    @NonNull
    @Override
    public String toString() {
        return "StartConfigData{" +
                "data=" + data +
                '}';
    }

    public static class StartConfigDataBean implements Serializable, JsonInterface {
        private static final long serialVersionUID = -2658372698416679689L;

        /**
         * Same element type that SDKConfigSubscriber.onParse takes.
         */
        public List<SDKDataBean> sdk;

        public List<JSSDKDataBean> jssdk;

        @NonNull
        @Override
        public String toString() {
            return "StartConfigDataBean{" +
                    "sdk=" + sdk +
                    ", jssdk=" + jssdk +
                    '}';
        }
    }

    public static class SDKDataBean implements JsonInterface {
        private static final long serialVersionUID = 6766480773757015714L;

        public String sdkName;
        public int switchState;
        /**
         * Kept as one raw string rather than a nested object, so whoever reads an entry must parse
         * its settings from this text.
         */
        public String configs;
    }

    public static class JSSDKDataBean implements Serializable, JsonInterface {
        private static final long serialVersionUID = -2256490328223184496L;
        public String appVersion;
        public String sdkName;
        public int sdkState;
        /**
         * Nested object here, unlike SDKDataBean.configs, which is a plain string.
         */
        public SDKConfigs sdkConfigs;
        public String sdkVersion;

        @NonNull
        @Override
        public String toString() {
            return "SDKDataBean{" +
                    "appVersion='" + appVersion + '\'' +
                    ", sdkName='" + sdkName + '\'' +
                    ", sdkState=" + sdkState +
                    ", sdkConfigs=" + sdkConfigs +
                    ", sdkVersion='" + sdkVersion + '\'' +
                    '}';
        }
    }

    public static class SDKConfigs implements Serializable, JsonInterface {
        private static final long serialVersionUID = 3939528481191069365L;

        /**
         * Both lists stay null when unset, and toString prints them as null.
         */
        public List<String> allowDomains;

        public List<String> allowAPIs;

        @NonNull
        @Override
        public String toString() {
            return "SDKConfigs{" +
                    "allowDomains=" + allowDomains +
                    ", allowAPIs=" + allowAPIs +
                    '}';
        }
    }
}
