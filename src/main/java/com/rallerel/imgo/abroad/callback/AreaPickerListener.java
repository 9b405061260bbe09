/*
 * Callbacks a region picker fires when the user picks an area, cancels, or skips.
 */
package com.rallerel.imgo.abroad.callback;

import com.rallerel.imgo.abroad.AreaInfo;

/**
 * 地区选择器回调接口
 */
public interface AreaPickerListener {

    void onAreaPicked(AreaInfo areaInfo, int dialogType);

    void onPickerCancelled();

    void onPickerSkipped();
}
