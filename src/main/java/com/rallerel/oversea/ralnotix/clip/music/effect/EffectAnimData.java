/*
 * Holds one animation entry parsed from the JSON config: the animation id and the remote address
 * of its zip.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @describe 动画数据模型
 *
 */
public class EffectAnimData implements JsonInterface {
    private static final long serialVersionUID = 3916917656774294671L;
    /**
     *  动画Id
     */
    public String animId;
    /**
     * 动画zip包的远端地址
     */
    public String url;
}
