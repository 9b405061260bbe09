/*
 * Single callback that receives the AreaInfo the user selected.
 */
package com.rallerel.imgo.abroad.callback;

import com.rallerel.imgo.abroad.AreaInfo;

/**
 * 地区选择回调接口
 */
public interface AreaSelectListener {

    void onAreaSelected(AreaInfo areaInfo);
}
