/*
 * Root data for one hot-show placement: state fields, a BaseInfoBean, discuss and barrage lists,
 * half and full FloatInfo layers, a user-action int and a list of HideTime entries. It also
 * carries two runtime values. isCloseByUser is a flag set through setCloseByUser. beanStr is a
 * string copy of a JSON data object, extracted by saveBeanStr from a raw response or set directly
 * by setBeanStr.
 */
package com.teltenix.takeposition.model;

import com.teltenix.model.HideTime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

import org.json.JSONObject;

public class HotShowBean implements JsonInterface {
    private String state;
    private int stateOpen;
    private BaseInfoBean base;
    private DiscussInfo discussList;
    private NotifyBarrageInfo barrage;
    private FloatInfo floatHalf;
    private FloatInfo floatFull;
    private int floatUserAction;

    // 不读取 floatClose，始终返回 false
    public  boolean isFloatClose() {
        return false;
    }

    public boolean isCloseByUser() {
        return isCloseByUser;
    }

    public void setCloseByUser(boolean closeByUser) {
        isCloseByUser = closeByUser;
    }

    private boolean isCloseByUser;//该贴片是否被用户所关闭

    private int floatClose = 0;
    public List<HideTime> getHideTime() {
        return hideTime;
    }

    private List<HideTime> hideTime;

    public void setFloatClose(int floatClose) {
        this.floatClose = floatClose;
    }
    private String beanStr;

    public void setBeanStr(String beanStr) {
        this.beanStr = beanStr;
    }

    public String getBeanStr() {
        return beanStr;
    }

    /**
     * Parses rawStr and keeps only its top-level data object as a string. For example,
     * {"data":{"a":1}} stores {"a":1}. If rawStr is null or malformed, or data is missing or not
     * an object, beanStr keeps its previous value, because both the caught error and the null
     * branch leave it untouched.
     */
    public void saveBeanStr(String rawStr) {
        try {
            JSONObject object = new JSONObject(rawStr);
            object = object.optJSONObject("data");
            if (object == null) {
                return;
            }
            beanStr = object.toString();
        } catch (Throwable e) {
        }
    }

    public NotifyBarrageInfo getBarrage() {
        return barrage;
    }

    public BaseInfoBean getBase() {
        return base;
    }

    public DiscussInfo getDiscussList() {
        return discussList;
    }

    public FloatInfo getFloatFull() {
        return floatFull;
    }

    public FloatInfo getFloatHalf() {
        return floatHalf;
    }

    public int getFloatUserAction() {
        return floatUserAction;
    }

    public String getState() {
        return state;
    }

    public int getStateOpen() {
        return stateOpen;
    }

    public void setBarrage(NotifyBarrageInfo barrage) {
        this.barrage = barrage;
    }

    public void setBase(BaseInfoBean base) {
        this.base = base;
    }

    public void setDiscussList(DiscussInfo discussList) {
        this.discussList = discussList;
    }

    public void setFloatFull(FloatInfo floatFull) {
        this.floatFull = floatFull;
    }

    public void setFloatHalf(FloatInfo floatHalf) {
        this.floatHalf = floatHalf;
    }

    public void setFloatUserAction(int floatUserAction) {
        this.floatUserAction = floatUserAction;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateOpen(int stateOpen) {
        this.stateOpen = stateOpen;
    }

    public void setHideTime(List<HideTime> hideTime) {
        this.hideTime = hideTime;
    }
}
