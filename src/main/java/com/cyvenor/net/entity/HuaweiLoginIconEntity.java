/*
 * Maps a response whose data holds one string, huawei_login_icon, the icon for that login option.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class HuaweiLoginIconEntity extends JsonEntity {
    private static final long serialVersionUID = 2180024275723160176L;

    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 425562336625783077L;

        public String huawei_login_icon;

    }
}
