/*
 * Serializable data holder for one overlay: its type, data source, options, texts, buttons, icons,
 * countdowns, show conditions and factors. Every field is public and set directly, and
 * isStyleDefault is its only logic.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class Overlay implements Serializable, JsonInterface {
    public String id;
    public String overlayType;//控件类型，由播放器提供
    public String profile;//附加值
    public String source;//数据源，填写为接口返回的唯一key值。
    public List<Options> options;
    public List<String> sequence;
    public int defaultStyle;//当该字段为1时，将style节点中的样式统一用于相应Overlay
    public InterativeData defaultData;
    public PopContent popContent;
    public List<TextViewData> texts;
    public List<IconButtonViewData> buttons;
    public List<PluginItems> pluginConfig;
    public LooperPlayerData loop;//选项出现播放数据
    public List<ImageViewData> icons;
    public List<CountDown> countDown;
    public float duration;
    // 当前出现元素是否可跳过
    public int skippable;
    public CountDownViewData countTime;
    public TextViewData title;// 默认title
    public List<FactorCondition> showConditionList;
    public boolean hasReport;

    public int inSequence;

    public int skipType;

    public List<FactorInteract> factors;

    /**
     * Returns true only when defaultStyle is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isStyleDefault() {
        return defaultStyle == 1;
    }
}
