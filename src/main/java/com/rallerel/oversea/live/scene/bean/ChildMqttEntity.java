/*
 * Holds one child push message with an H5 target and icon settings, and turns its string flags
 * into booleans by exact string comparison.
 */
package com.rallerel.oversea.live.scene.bean;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

public class ChildMqttEntity implements JsonInterface {
    private static final long serialVersionUID = -2724055479458332603L;
    public String type;
    public String h5;
    public String id;
    public String auto_jump; // "1":自动跳转,"0":点击跳转,"-1":不展示icon
    public String icon_url;
    public String icon_location;
    public String icon_can_close; //"1":展示X,其余不展示
    public String jump_type;
    public int show_ver;

    /**
     * Two messages count as the same when id, h5 and auto_jump all match. Other fields such as
     * icon_url are ignored, and a null argument gives false.
     */
    public boolean isSame(ChildMqttEntity temp) {
        return temp != null && TextUtils.equals(temp.id, this.id)
            && TextUtils.equals(temp.h5, this.h5)
            && TextUtils.equals(temp.auto_jump, this.auto_jump);
    }

    public boolean isClose(){
        return TextUtils.equals(this.auto_jump,"-1");
    }

    public boolean isShowCloseIcon() {
        return TextUtils.equals(this.icon_can_close, "1");
    }

    public boolean isTakeUp() {
        return TextUtils.equals(this.auto_jump, "0");
    }

    public boolean isAutoJump() {
        return TextUtils.equals(this.auto_jump, "1");
    }

    /**
     * Only a show_ver of exactly 1 allows portrait display; 0 or any other value does not.
     */
    public boolean isAllowPortraitShow() {
        return this.show_ver == 1;
    }
}
