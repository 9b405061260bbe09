/*
 * Float layer settings, used for both the half and the full variant held by HotShowBean. They
 * cover text fields, a nested Discuss and StarBean, button text and a BtnInteractionBean, a width
 * ratio, a priority, and trigger and roll times. hideTimeSwitch has only a setter and is read
 * through isHideTimeEnable. fixed, triggerTime and rollTime are plain ints with no unit or range
 * enforced here.
 */
package com.teltenix.takeposition.model;

public class FloatInfo extends BaseViewItem {

    private int hideTimeSwitch = 0;

    private String desc;
    /**
     * 是否固定
     */
    private int fixed;
    /**
     * 讨论（弹幕）
     */
    private Discuss discuss;
    /**
     * 明星许愿整体
     */
    private StarBean star;
    /**
     * 明星许愿副标题
     */
    private String subTitle;
    /**
     * 明星许愿标题
     */
    private String title;
    /**
     * 标题icon
     */
    private String titleIcon;

    /**
     * 按钮文案
     */
    private String btnText;

    /**
     * 按钮交互条
     */
    private BtnInteractionBean btnInteraction;

    /**
     * Stored as given with no range check, and 0.0 by default.
     */
    private double wratio;

    /**
     * No ordering is applied here; callers compare the raw int.
     */
    private int prio;


    public BtnInteractionBean getBtnInteraction() {
        return btnInteraction;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnInteraction(BtnInteractionBean btnInteraction) {
        this.btnInteraction = btnInteraction;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * 出现时间
     */
    private int triggerTime;

    /**
     * 讨论，轮播时间
     */
    private int rollTime;


    public double getWratio() {
        return wratio;
    }

    public void setWratio(double wratio) {
        this.wratio = wratio;
    }

    public String getDesc() {
        return desc;
    }


    public int getFixed() {
        return fixed;
    }


    public Discuss getDiscuss() {
        return discuss;
    }


    public StarBean getStar() {
        return star;
    }


    public String getSubTitle() {
        return subTitle;
    }


    public String getTitle() {
        return title;
    }


    public String getTitleIcon() {
        return titleIcon;
    }


    public int getTriggerTime() {
        return triggerTime;
    }


    public int getRollTime() {
        return rollTime;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setHideTimeSwitch(int hideTimeSwitch) {
        this.hideTimeSwitch = hideTimeSwitch;
    }

    public void setDiscuss(Discuss discuss) {
        this.discuss = discuss;
    }


    public void setStar(StarBean star) {
        this.star = star;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }


    public void setTriggerTime(int triggerTime) {
        this.triggerTime = triggerTime;
    }


    public void setRollTime(int rollTime) {
        this.rollTime = rollTime;
    }

    public int getPrio() {
        return prio;
    }

    public void setPrio(int prio) {
        this.prio = prio;
    }

    /**
     * True only when the switch equals 1. For example, 1 gives true, while the default 0, or 2 or
     * -1, give false.
     */
    public boolean isHideTimeEnable() {
        return hideTimeSwitch == 1;
    }
}
