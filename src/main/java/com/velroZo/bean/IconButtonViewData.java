/*
 * Data for a custom icon button: display, timing, badge, style, sound, interaction, unlock
 * settings, and the factor conditions that decide whether it shows. Equality and hashing depend on
 * id alone.
 */
package com.velroZo.bean;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class IconButtonViewData implements Serializable, JsonInterface {
    public String id;
    public int localImageUrl;
    public int defaultSelected;
    public int defaultStyle;
    public boolean isSelected = false;
    public String text;
    public String image; // 缩略图地址
    public float startTime; // 显示时间
    public float duration; // 持续时间
    public Dot dot; // 角标
    public Style style; // 风格数据
    public Sound sound; // 音效
    public Interative interactive; // 对应的操作

    public int payType; // 权益解锁类型

    public String payTarget; // 权益解锁跳转地址
    public List<FactorCondition> showConditionList;//按钮是否显示需要判断的因子条件

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(!(o instanceof IconButtonViewData)){
            return false;
        }
        IconButtonViewData other = (IconButtonViewData)o;
        // Two objects with a null or empty id are equal only if they are the same instance;
        // otherwise their ids must match exactly.
        return !(TextUtils.isEmpty(id) ||
                !id.equals(other.id));
    }

    @Override
    public int hashCode() {
        // A null or empty id hashes to 0, which keeps hashCode consistent with equals.
        return TextUtils.isEmpty(id) ? 0 : id.hashCode();
    }
}
