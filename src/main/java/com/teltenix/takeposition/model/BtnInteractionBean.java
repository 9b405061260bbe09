/*
 * Holds a button countdown: the text while counting, the text when complete, and the countdown
 * length as an int whose unit is not fixed here. Unset texts are null and the time is 0.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class BtnInteractionBean implements JsonInterface {

    private String completeTxt;
    private String countDownTxt;

    private int countDownTime;

    public String getCompleteTxt() {
        return completeTxt;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public String getCountDownTxt() {
        return countDownTxt;
    }

    public void setCompleteTxt(String completeTxt) {
        this.completeTxt = completeTxt;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCountDownTxt(String countDownTxt) {
        this.countDownTxt = countDownTxt;
    }
}
