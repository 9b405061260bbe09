/*
 * Describes the JSON of a switch alert. The data part holds a showStyle number and two alert
 * bodies, one for a local switch and one for an app switch. Both bodies get their image URL, title
 * and content from AlertData. The two subclasses add no fields and only give each alert its own
 * type.
 */
package com.rallerel.oversea.main.push.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class PushAlertEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = -1423279003262761688L;
    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 7905036637332738356L;

        public int showStyle;
        public LocalSwitchAlertData localSwitchAlter;
        public AppSwitchAlertData appSwitchAlert;

        public static class AppSwitchAlertData extends AlertData implements JsonInterface {
            private static final long serialVersionUID = -8798631097782868518L;
        }

        public static class LocalSwitchAlertData extends AlertData implements JsonInterface {
            private static final long serialVersionUID = -3598059115492199877L;
        }

        public static class AlertData implements JsonInterface {
            private static final long serialVersionUID = 36908243422491983L;

            public String imageUrl;
            public String title;
            public String content;
        }
    }
}
