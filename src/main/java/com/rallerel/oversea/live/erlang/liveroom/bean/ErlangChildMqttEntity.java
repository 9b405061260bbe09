/*
 * Holds remote-control activity settings and turns its string flags into booleans through small
 * predicates. auto_jump is read three ways: "1" auto-jumps, "0" expands and takes up space, "-1"
 * stays collapsed. Any other value, null included, makes all three checks false. isSame lets a
 * caller tell whether a newly received config repeats the current one.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @description: 新遥控器配置信息
 */
public class ErlangChildMqttEntity  implements JsonInterface {
    private static final long serialVersionUID = -2724055479458332603L;
    public String icon_url;
    public String jump_type;
    public String icon_location;

    /**
     * 当前活动id,为空表示没有活动
     */
    public String id;

    /**
     * 0-默认图标有效，跳转h5，1-紧急活动，开启图标。可配置绕过音量键
     */
    public String type;
    /**
     * 活动h5地址
     */
    public String h5;

    /**
     * 如果ima/h5不存在，忽略；不为空：
     * 1-当收到mqtt后，自动跳转至活动页；-1-当收到mqtt后，不主动跳转，展示收缩图标，模拟用户主动关闭，展示收缩图标
     */
    public String auto_jump;
    public String icon_can_close;

    /**
     * 竖屏是否展示活动图标
     * 1-显示;0-不显示
     */
    public int show_ver;

    /**
     * 是否自动跳转
     * @return
     */
    public boolean isAutoJump() {
        // TextUtils.equals treats null as unequal to "1", so a missing auto_jump gives false
        // instead of throwing.
        return TextUtils.equals(auto_jump, "1");
    }

    /**
     * 自动展开 后台返回 0 时代表自动展开 ，且占位
     * @return
     */
    public boolean isTakeUp(){
        return TextUtils.equals(auto_jump, "0");
    }

    /**
     * 是否显示关闭图标
     * @return
     */
    public boolean isShowCloseIcon() {
        // Only the exact string "1" shows the close icon; values such as "true" or " 1" do not.
        return TextUtils.equals(icon_can_close, "1");
    }

    /**
     * 自动关闭，不主动弹起
     * @return
     */
    public boolean isClose(){
        return TextUtils.equals(auto_jump, "-1");
    }

    /**
     * 是否允许竖屏展示
     * @return
     */
    public boolean isAllowPortraitShow(){
        // show_ver is an int defaulting to 0, so until it is set to 1 the icon is hidden in
        // portrait.
        return (show_ver==1);
    }

    /**
     * 比较活动Id，活动url是否相同，
     * @return
     */
    public boolean isSame(ErlangChildMqttEntity targetEntity){
        // A null target returns false. Only id, h5 and auto_jump are compared, so a change in
        // icon_url, type, icon_location, icon_can_close or show_ver alone still counts as the
        // same. Two null ids compare equal.
        return targetEntity != null && TextUtils.equals(targetEntity.id, id)
                && TextUtils.equals(targetEntity.h5, h5) && TextUtils.equals(targetEntity.auto_jump, auto_jump);
    }
}
