/*
 * JSON model of an HTTP notification response whose data object holds its notification entries
 * under the layer_list key, exposed through getLayerList and setLayerList.
 */
package com.cyvenor.mqtt.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class HttpNotificationEntity extends JsonEntity {
    public Data data;

    public class Data extends JsonEntity {
        private List<NotificationEntity> layer_list;

        public List<NotificationEntity> getLayerList() {
            return this.layer_list;
        }

        public void setLayerList(List<NotificationEntity> layerList) {
            this.layer_list = layerList;
        }
    }
}
