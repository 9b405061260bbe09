/*
 * Models a pop-up alert response: DataBean carries a showStyle number and two alert payloads, one
 * for the local switch pop-up and one for the app switch pop-up. Both payload classes extend
 * AlertData and add nothing, so each offers the same title, content and imageUrl. The separate
 * types only tell the two slots apart.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 开关窗口弹窗
 * <p>
 * show_style: 显示样式：2：无弹窗数据，1： 本地开关窗口弹窗，3： 客户端开关弹窗
 */
public class PushAlertEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = -1423279003262761688L;
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 7905036637332738356L;
        public int showStyle;//1： 本地开关窗口弹窗
        /**
         * Either payload can be null; nothing here ties which one is set to showStyle, so readers
         * should null-check the one they use.
         */
        public LocalSwitchAlertData localSwitchAlter;//本地弹窗
        public AppSwitchAlertData appSwitchAlert; /*客户端弹窗*/

        public static class AlertData implements JsonInterface {
            private static final long serialVersionUID = 36908243422491983L;

            public String title;
            public String content;
            public String imageUrl;
        }

        public static class LocalSwitchAlertData extends AlertData implements JsonInterface {
            private static final long serialVersionUID = -3598059115492199877L;

        }

        public static class AppSwitchAlertData extends AlertData implements JsonInterface {
            private static final long serialVersionUID = -8798631097782868518L;

        }
    }
}
