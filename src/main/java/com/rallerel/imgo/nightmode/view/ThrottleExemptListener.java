package com.rallerel.imgo.nightmode.view;

import android.view.View;

/**
 * 点击事件防抖的豁免接口
 *
 * 实现此接口的 OnClickListener 不受防抖机制限制
 */
public interface ThrottleExemptListener extends View.OnClickListener {
}
