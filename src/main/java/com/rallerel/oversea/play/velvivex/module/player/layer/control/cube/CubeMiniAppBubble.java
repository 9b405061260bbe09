/*
 * JSON data holder for a bubble's image, text and display time. isEmpty is true only when both
 * image and text are null or empty; showTime plays no part in it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.cube;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

public class CubeMiniAppBubble implements JsonInterface {

    public String image;

    public String text;

    public Integer showTime;

    public boolean isEmpty() {
        return TextUtils.isEmpty(image) && TextUtils.isEmpty(text);
    }
}
